/*
 * Maps CommonConfigEntity to the COMMON_CONFIG_ENTITY SQLite table through greenDAO's AbstractDao.
 * The table has 36 columns: mostly int columns named isSupport..., plus op, sdkType, watchType and
 * alarmCount, five text columns and a nullable LAST_TIME. bindValues writes an entity into
 * statement positions 1 to 36, and readEntity reads it back from cursor indexes offset to
 * offset+35, so column k always pairs with position k+1. The _id key can be set by the caller
 * before an insert; if it is left null, updateKeyAfterInsert fills it from the row id. Properties,
 * createTable, both bindValues overloads and both readEntity variants share one column order, and
 * a change to any of them must be made in all.
 */
package com.lw.commonsdk.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COMMON_CONFIG_ENTITY".
*/
public class CommonConfigEntityDao extends AbstractDao<CommonConfigEntity, Long> {

    /**
     * Must match the quoted table name in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "COMMON_CONFIG_ENTITY";

    /**
     * Properties of entity CommonConfigEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals run from 0 to 35 in column order. The ordinal is the cursor index
         * relative to offset and one less than the bind position, so Id is column 0, bound at
         * position 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Op = new Property(1, int.class, "op", false, "OP");
        /**
         * BleName and AdapterNum are nullable text columns at ordinals 2 and 3, bound at positions
         * 3 and 4 only when non-null.
         */
        public final static Property BleName = new Property(2, String.class, "bleName", false, "BLE_NAME");
        public final static Property AdapterNum = new Property(3, String.class, "adapterNum", false, "ADAPTER_NUM");
        public final static Property SdkType = new Property(4, int.class, "sdkType", false, "SDK_TYPE");
        public final static Property Url = new Property(5, String.class, "url", false, "URL");
        /**
         * LastTime is the only Long besides Id, and it is nullable; every other numeric property
         * is a primitive int.
         */
        public final static Property LastTime = new Property(6, Long.class, "lastTime", false, "LAST_TIME");
        public final static Property Path = new Property(7, String.class, "path", false, "PATH");
        public final static Property WatchType = new Property(8, int.class, "watchType", false, "WATCH_TYPE");
        /**
         * ResolvingPower is the last of the five String properties. Every column after it,
         * ordinals 10 to 35, is an int.
         */
        public final static Property ResolvingPower = new Property(9, String.class, "resolvingPower", false, "RESOLVING_POWER");
        public final static Property IsSupportSpo = new Property(10, int.class, "isSupportSpo", false, "IS_SUPPORT_SPO");
        public final static Property IsSupportBp = new Property(11, int.class, "isSupportBp", false, "IS_SUPPORT_BP");
        public final static Property IsSupportMenstrual = new Property(12, int.class, "isSupportMenstrual", false, "IS_SUPPORT_MENSTRUAL");
        /**
         * AlarmCount sits among the isSupport properties at ordinal 13, so inserting a column
         * before it shifts every later ordinal, cursor offset and bind position.
         */
        public final static Property AlarmCount = new Property(13, int.class, "alarmCount", false, "ALARM_COUNT");
        public final static Property IsSupportWashHands = new Property(14, int.class, "isSupportWashHands", false, "IS_SUPPORT_WASH_HANDS");
        public final static Property IsSupportDnd = new Property(15, int.class, "isSupportDnd", false, "IS_SUPPORT_DND");
        public final static Property IsSupportWater = new Property(16, int.class, "isSupportWater", false, "IS_SUPPORT_WATER");
        /**
         * Each ...Time property is its own int column beside its partner, for example
         * IsSupportWater at 16 and IsSupportWaterTime at 17. The two are stored and read
         * independently, and nothing here ties one value to the other.
         */
        public final static Property IsSupportWaterTime = new Property(17, int.class, "isSupportWaterTime", false, "IS_SUPPORT_WATER_TIME");
        public final static Property IsSupportScreenTime = new Property(18, int.class, "isSupportScreenTime", false, "IS_SUPPORT_SCREEN_TIME");
        public final static Property IsSupportTakeMedicine = new Property(19, int.class, "isSupportTakeMedicine", false, "IS_SUPPORT_TAKE_MEDICINE");
        public final static Property IsSupportMeeting = new Property(20, int.class, "isSupportMeeting", false, "IS_SUPPORT_MEETING");
        public final static Property IsSupportCustomDial = new Property(21, int.class, "isSupportCustomDial", false, "IS_SUPPORT_CUSTOM_DIAL");
        public final static Property IsSupportSedentaryTime = new Property(22, int.class, "isSupportSedentaryTime", false, "IS_SUPPORT_SEDENTARY_TIME");
        public final static Property IsSupportDndTime = new Property(23, int.class, "isSupportDndTime", false, "IS_SUPPORT_DND_TIME");
        public final static Property IsSupportHealthy = new Property(24, int.class, "isSupportHealthy", false, "IS_SUPPORT_HEALTHY");
        public final static Property IsSupportHealthyTime = new Property(25, int.class, "isSupportHealthyTime", false, "IS_SUPPORT_HEALTHY_TIME");
        public final static Property IsSupportWristLightingTime = new Property(26, int.class, "isSupportWristLightingTime", false, "IS_SUPPORT_WRIST_LIGHTING_TIME");
        public final static Property IsSupportSedentary = new Property(27, int.class, "isSupportSedentary", false, "IS_SUPPORT_SEDENTARY");
        public final static Property IsSupportWeather = new Property(28, int.class, "isSupportWeather", false, "IS_SUPPORT_WEATHER");
        public final static Property IsSupportSportHrWarning = new Property(29, int.class, "isSupportSportHrWarning", false, "IS_SUPPORT_SPORT_HR_WARNING");
        public final static Property IsSupportGps = new Property(30, int.class, "isSupportGps", false, "IS_SUPPORT_GPS");
        public final static Property IsSupportAlarmClock = new Property(31, int.class, "isSupportAlarmClock", false, "IS_SUPPORT_ALARM_CLOCK");
        public final static Property IsSupportWristLighting = new Property(32, int.class, "isSupportWristLighting", false, "IS_SUPPORT_WRIST_LIGHTING");
        public final static Property IsSupportSportPush = new Property(33, int.class, "isSupportSportPush", false, "IS_SUPPORT_SPORT_PUSH");
        public final static Property IsSupportBindWatch = new Property(34, int.class, "isSupportBindWatch", false, "IS_SUPPORT_BIND_WATCH");
        /**
         * This property's name, IsSupportBtConnect, starts with a capital letter, unlike the
         * others. Code that looks a property up by name must use it as written; its column is
         * IS_SUPPORT_BT_CONNECT.
         */
        public final static Property IsSupportBtConnect = new Property(35, int.class, "IsSupportBtConnect", false, "IS_SUPPORT_BT_CONNECT");
    }


    public CommonConfigEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CommonConfigEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left exactly as it is, even if it has
        // different columns. _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite may give
        // a new row the id of a row deleted earlier.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the five text columns and LAST_TIME may hold NULL. Every int column is NOT NULL,
        // which is why bindValues binds them unconditionally and readEntity reads them without an
        // isNull check.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMON_CONFIG_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"OP\" INTEGER NOT NULL ," + // 1: op
                "\"BLE_NAME\" TEXT," + // 2: bleName
                "\"ADAPTER_NUM\" TEXT," + // 3: adapterNum
                "\"SDK_TYPE\" INTEGER NOT NULL ," + // 4: sdkType
                "\"URL\" TEXT," + // 5: url
                "\"LAST_TIME\" INTEGER," + // 6: lastTime
                "\"PATH\" TEXT," + // 7: path
                "\"WATCH_TYPE\" INTEGER NOT NULL ," + // 8: watchType
                "\"RESOLVING_POWER\" TEXT," + // 9: resolvingPower
                "\"IS_SUPPORT_SPO\" INTEGER NOT NULL ," + // 10: isSupportSpo
                "\"IS_SUPPORT_BP\" INTEGER NOT NULL ," + // 11: isSupportBp
                "\"IS_SUPPORT_MENSTRUAL\" INTEGER NOT NULL ," + // 12: isSupportMenstrual
                "\"ALARM_COUNT\" INTEGER NOT NULL ," + // 13: alarmCount
                "\"IS_SUPPORT_WASH_HANDS\" INTEGER NOT NULL ," + // 14: isSupportWashHands
                "\"IS_SUPPORT_DND\" INTEGER NOT NULL ," + // 15: isSupportDnd
                "\"IS_SUPPORT_WATER\" INTEGER NOT NULL ," + // 16: isSupportWater
                "\"IS_SUPPORT_WATER_TIME\" INTEGER NOT NULL ," + // 17: isSupportWaterTime
                "\"IS_SUPPORT_SCREEN_TIME\" INTEGER NOT NULL ," + // 18: isSupportScreenTime
                "\"IS_SUPPORT_TAKE_MEDICINE\" INTEGER NOT NULL ," + // 19: isSupportTakeMedicine
                "\"IS_SUPPORT_MEETING\" INTEGER NOT NULL ," + // 20: isSupportMeeting
                "\"IS_SUPPORT_CUSTOM_DIAL\" INTEGER NOT NULL ," + // 21: isSupportCustomDial
                "\"IS_SUPPORT_SEDENTARY_TIME\" INTEGER NOT NULL ," + // 22: isSupportSedentaryTime
                "\"IS_SUPPORT_DND_TIME\" INTEGER NOT NULL ," + // 23: isSupportDndTime
                "\"IS_SUPPORT_HEALTHY\" INTEGER NOT NULL ," + // 24: isSupportHealthy
                "\"IS_SUPPORT_HEALTHY_TIME\" INTEGER NOT NULL ," + // 25: isSupportHealthyTime
                "\"IS_SUPPORT_WRIST_LIGHTING_TIME\" INTEGER NOT NULL ," + // 26: isSupportWristLightingTime
                "\"IS_SUPPORT_SEDENTARY\" INTEGER NOT NULL ," + // 27: isSupportSedentary
                "\"IS_SUPPORT_WEATHER\" INTEGER NOT NULL ," + // 28: isSupportWeather
                "\"IS_SUPPORT_SPORT_HR_WARNING\" INTEGER NOT NULL ," + // 29: isSupportSportHrWarning
                "\"IS_SUPPORT_GPS\" INTEGER NOT NULL ," + // 30: isSupportGps
                "\"IS_SUPPORT_ALARM_CLOCK\" INTEGER NOT NULL ," + // 31: isSupportAlarmClock
                "\"IS_SUPPORT_WRIST_LIGHTING\" INTEGER NOT NULL ," + // 32: isSupportWristLighting
                "\"IS_SUPPORT_SPORT_PUSH\" INTEGER NOT NULL ," + // 33: isSupportSportPush
                "\"IS_SUPPORT_BIND_WATCH\" INTEGER NOT NULL ," + // 34: isSupportBindWatch
                "\"IS_SUPPORT_BT_CONNECT\" INTEGER NOT NULL );"); // 35: IsSupportBtConnect
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that does not exist does nothing instead of
        // failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMON_CONFIG_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CommonConfigEntity entity) {
        // Clearing first makes every skipped null binding go in as NULL, instead of a value left
        // from an earlier entity on a reused statement.
        stmt.clearBindings();
 
        // A null id leaves position 1 unbound, so SQLite assigns the row id and
        // updateKeyAfterInsert copies it back. A set id is inserted as given, and it replaces
        // nothing unless the base class uses an insert-or-replace statement.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOp());
 
        String bleName = entity.getBleName();
        if (bleName != null) {
            stmt.bindString(3, bleName);
        }
 
        String adapterNum = entity.getAdapterNum();
        if (adapterNum != null) {
            stmt.bindString(4, adapterNum);
        }
        // sdkType and watchType are int columns lying between the text ones, bound at positions 5
        // and 9 without null checks.
        stmt.bindLong(5, entity.getSdkType());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
 
        // A null lastTime leaves position 7 unbound, so it is stored as NULL and reads back as
        // null, not 0.
        Long lastTime = entity.getLastTime();
        if (lastTime != null) {
            stmt.bindLong(7, lastTime);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(8, path);
        }
        stmt.bindLong(9, entity.getWatchType());
 
        String resolvingPower = entity.getResolvingPower();
        if (resolvingPower != null) {
            stmt.bindString(10, resolvingPower);
        }
        // From here to position 36, each int getter is bound unconditionally at its ordinal plus
        // one: isSupportSpo (ordinal 10) at position 11, and alarmCount (ordinal 13) at position
        // 14.
        stmt.bindLong(11, entity.getIsSupportSpo());
        stmt.bindLong(12, entity.getIsSupportBp());
        stmt.bindLong(13, entity.getIsSupportMenstrual());
        stmt.bindLong(14, entity.getAlarmCount());
        stmt.bindLong(15, entity.getIsSupportWashHands());
        stmt.bindLong(16, entity.getIsSupportDnd());
        stmt.bindLong(17, entity.getIsSupportWater());
        stmt.bindLong(18, entity.getIsSupportWaterTime());
        stmt.bindLong(19, entity.getIsSupportScreenTime());
        stmt.bindLong(20, entity.getIsSupportTakeMedicine());
        stmt.bindLong(21, entity.getIsSupportMeeting());
        stmt.bindLong(22, entity.getIsSupportCustomDial());
        stmt.bindLong(23, entity.getIsSupportSedentaryTime());
        stmt.bindLong(24, entity.getIsSupportDndTime());
        stmt.bindLong(25, entity.getIsSupportHealthy());
        stmt.bindLong(26, entity.getIsSupportHealthyTime());
        stmt.bindLong(27, entity.getIsSupportWristLightingTime());
        stmt.bindLong(28, entity.getIsSupportSedentary());
        stmt.bindLong(29, entity.getIsSupportWeather());
        stmt.bindLong(30, entity.getIsSupportSportHrWarning());
        stmt.bindLong(31, entity.getIsSupportGps());
        stmt.bindLong(32, entity.getIsSupportAlarmClock());
        stmt.bindLong(33, entity.getIsSupportWristLighting());
        stmt.bindLong(34, entity.getIsSupportSportPush());
        stmt.bindLong(35, entity.getIsSupportBindWatch());
        // This is the last binding: column 35 at position 36. The SQLiteStatement overload below
        // must end at the same place.
        stmt.bindLong(36, entity.getIsSupportBtConnect());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CommonConfigEntity entity) {
        // Mirrors the DatabaseStatement overload line for line, for the platform SQLiteStatement
        // type; a binding changed in one must be changed in the other, or the two insert paths
        // would write different rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOp());
 
        String bleName = entity.getBleName();
        if (bleName != null) {
            stmt.bindString(3, bleName);
        }
 
        String adapterNum = entity.getAdapterNum();
        if (adapterNum != null) {
            stmt.bindString(4, adapterNum);
        }
        stmt.bindLong(5, entity.getSdkType());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
 
        Long lastTime = entity.getLastTime();
        if (lastTime != null) {
            stmt.bindLong(7, lastTime);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(8, path);
        }
        stmt.bindLong(9, entity.getWatchType());
 
        String resolvingPower = entity.getResolvingPower();
        if (resolvingPower != null) {
            stmt.bindString(10, resolvingPower);
        }
        // Same position rule as the first overload: int ordinal k binds at k+1, so isSupportWater
        // (16) goes to position 17.
        stmt.bindLong(11, entity.getIsSupportSpo());
        stmt.bindLong(12, entity.getIsSupportBp());
        stmt.bindLong(13, entity.getIsSupportMenstrual());
        stmt.bindLong(14, entity.getAlarmCount());
        stmt.bindLong(15, entity.getIsSupportWashHands());
        stmt.bindLong(16, entity.getIsSupportDnd());
        stmt.bindLong(17, entity.getIsSupportWater());
        stmt.bindLong(18, entity.getIsSupportWaterTime());
        stmt.bindLong(19, entity.getIsSupportScreenTime());
        stmt.bindLong(20, entity.getIsSupportTakeMedicine());
        stmt.bindLong(21, entity.getIsSupportMeeting());
        stmt.bindLong(22, entity.getIsSupportCustomDial());
        stmt.bindLong(23, entity.getIsSupportSedentaryTime());
        stmt.bindLong(24, entity.getIsSupportDndTime());
        stmt.bindLong(25, entity.getIsSupportHealthy());
        stmt.bindLong(26, entity.getIsSupportHealthyTime());
        stmt.bindLong(27, entity.getIsSupportWristLightingTime());
        stmt.bindLong(28, entity.getIsSupportSedentary());
        stmt.bindLong(29, entity.getIsSupportWeather());
        stmt.bindLong(30, entity.getIsSupportSportHrWarning());
        stmt.bindLong(31, entity.getIsSupportGps());
        stmt.bindLong(32, entity.getIsSupportAlarmClock());
        stmt.bindLong(33, entity.getIsSupportWristLighting());
        stmt.bindLong(34, entity.getIsSupportSportPush());
        stmt.bindLong(35, entity.getIsSupportBindWatch());
        stmt.bindLong(36, entity.getIsSupportBtConnect());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only column 0 is read for the key. A NULL _id gives a null Long, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CommonConfigEntity readEntity(Cursor cursor, int offset) {
        // Builds the entity through its 36-argument constructor, whose parameter order must be the
        // column order. Each nullable column is checked with isNull first, so a NULL LAST_TIME
        // becomes null rather than 0.
        CommonConfigEntity entity = new CommonConfigEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // op
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bleName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // adapterNum
            cursor.getInt(offset + 4), // sdkType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // lastTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // path
            cursor.getInt(offset + 8), // watchType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // resolvingPower
            cursor.getInt(offset + 10), // isSupportSpo
            cursor.getInt(offset + 11), // isSupportBp
            cursor.getInt(offset + 12), // isSupportMenstrual
            cursor.getInt(offset + 13), // alarmCount
            cursor.getInt(offset + 14), // isSupportWashHands
            cursor.getInt(offset + 15), // isSupportDnd
            cursor.getInt(offset + 16), // isSupportWater
            cursor.getInt(offset + 17), // isSupportWaterTime
            cursor.getInt(offset + 18), // isSupportScreenTime
            cursor.getInt(offset + 19), // isSupportTakeMedicine
            cursor.getInt(offset + 20), // isSupportMeeting
            cursor.getInt(offset + 21), // isSupportCustomDial
            cursor.getInt(offset + 22), // isSupportSedentaryTime
            cursor.getInt(offset + 23), // isSupportDndTime
            cursor.getInt(offset + 24), // isSupportHealthy
            cursor.getInt(offset + 25), // isSupportHealthyTime
            cursor.getInt(offset + 26), // isSupportWristLightingTime
            cursor.getInt(offset + 27), // isSupportSedentary
            cursor.getInt(offset + 28), // isSupportWeather
            cursor.getInt(offset + 29), // isSupportSportHrWarning
            cursor.getInt(offset + 30), // isSupportGps
            cursor.getInt(offset + 31), // isSupportAlarmClock
            cursor.getInt(offset + 32), // isSupportWristLighting
            cursor.getInt(offset + 33), // isSupportSportPush
            cursor.getInt(offset + 34), // isSupportBindWatch
            cursor.getInt(offset + 35) // IsSupportBtConnect
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CommonConfigEntity entity, int offset) {
        // Refills an existing entity through its setters with the same offsets and null checks as
        // the constructor path, overwriting every field, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOp(cursor.getInt(offset + 1));
        // Each of the text columns bleName, adapterNum, url, path and resolvingPower is checked
        // for NULL before getString.
        entity.setBleName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdapterNum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSdkType(cursor.getInt(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWatchType(cursor.getInt(offset + 8));
        entity.setResolvingPower(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Int columns 10 to 35 are read directly with getInt, relying on their NOT NULL constraint
        // to hold a value.
        entity.setIsSupportSpo(cursor.getInt(offset + 10));
        entity.setIsSupportBp(cursor.getInt(offset + 11));
        entity.setIsSupportMenstrual(cursor.getInt(offset + 12));
        entity.setAlarmCount(cursor.getInt(offset + 13));
        entity.setIsSupportWashHands(cursor.getInt(offset + 14));
        entity.setIsSupportDnd(cursor.getInt(offset + 15));
        entity.setIsSupportWater(cursor.getInt(offset + 16));
        entity.setIsSupportWaterTime(cursor.getInt(offset + 17));
        entity.setIsSupportScreenTime(cursor.getInt(offset + 18));
        entity.setIsSupportTakeMedicine(cursor.getInt(offset + 19));
        entity.setIsSupportMeeting(cursor.getInt(offset + 20));
        entity.setIsSupportCustomDial(cursor.getInt(offset + 21));
        entity.setIsSupportSedentaryTime(cursor.getInt(offset + 22));
        entity.setIsSupportDndTime(cursor.getInt(offset + 23));
        entity.setIsSupportHealthy(cursor.getInt(offset + 24));
        entity.setIsSupportHealthyTime(cursor.getInt(offset + 25));
        entity.setIsSupportWristLightingTime(cursor.getInt(offset + 26));
        entity.setIsSupportSedentary(cursor.getInt(offset + 27));
        entity.setIsSupportWeather(cursor.getInt(offset + 28));
        entity.setIsSupportSportHrWarning(cursor.getInt(offset + 29));
        entity.setIsSupportGps(cursor.getInt(offset + 30));
        entity.setIsSupportAlarmClock(cursor.getInt(offset + 31));
        entity.setIsSupportWristLighting(cursor.getInt(offset + 32));
        entity.setIsSupportSportPush(cursor.getInt(offset + 33));
        entity.setIsSupportBindWatch(cursor.getInt(offset + 34));
        entity.setIsSupportBtConnect(cursor.getInt(offset + 35));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CommonConfigEntity entity, long rowId) {
        // rowId is the row id SQLite assigned. Without AUTOINCREMENT it can equal the id of a row
        // deleted earlier, so an id alone does not show that a config is the one first stored.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CommonConfigEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CommonConfigEntity entity) {
        // An entity whose id is null counts as not yet stored; the entity itself must be non-null
        // here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets stored configs be updated in place by key, not only inserted.
        return true;
    }
    
}
