/*
 * Maps SportEntity objects to rows of the 26-column SPORT_ENTITY table through greenDAO's
 * AbstractDao. Writes go through bindValues, which binds each field at its Property ordinal plus
 * one and leaves null Long and String fields unbound so they are stored as NULL. Reads go through
 * readKey and readEntity, which take columns from the cursor starting at a given offset. Unlike
 * the other two DAOs, this one stores the DaoSession it is given and passes it to each entity in
 * attachEntity. The boolean gone is stored as INTEGER 0 or 1.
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
 * DAO for table "SPORT_ENTITY".
*/
public class SportEntityDao extends AbstractDao<SportEntity, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "SPORT_ENTITY";

    /**
     * Properties of entity SportEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id and Time are Long and may be NULL; every int, float and boolean property maps to a
         * NOT NULL column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, Long.class, "time", false, "TIME");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Duration = new Property(3, int.class, "duration", false, "DURATION");
        public final static Property Distance = new Property(4, float.class, "distance", false, "DISTANCE");
        public final static Property Calories = new Property(5, float.class, "calories", false, "CALORIES");
        /**
         * The Java name here is spelled "Steps", while the column is STEPS; queries refer to it
         * through this constant.
         */
        public final static Property Steps = new Property(6, int.class, "Steps", false, "STEPS");
        public final static Property AvgHeartRate = new Property(7, int.class, "avgHeartRate", false, "AVG_HEART_RATE");
        public final static Property AvgCadence = new Property(8, int.class, "avgCadence", false, "AVG_CADENCE");
        public final static Property MaxCadence = new Property(9, int.class, "maxCadence", false, "MAX_CADENCE");
        public final static Property DeviceFirm = new Property(10, int.class, "deviceFirm", false, "DEVICE_FIRM");
        /**
         * DeviceName, DeviceMac and DeviceNum are the only String properties, each stored in a
         * nullable TEXT column.
         */
        public final static Property DeviceName = new Property(11, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceMac = new Property(12, String.class, "deviceMac", false, "DEVICE_MAC");
        public final static Property DeviceNum = new Property(13, String.class, "deviceNum", false, "DEVICE_NUM");
        public final static Property WarmUpEsTime = new Property(14, int.class, "warmUpEsTime", false, "WARM_UP_ES_TIME");
        public final static Property FatBurningTime = new Property(15, int.class, "fatBurningTime", false, "FAT_BURNING_TIME");
        public final static Property AerobicEnduranceTime = new Property(16, int.class, "aerobicEnduranceTime", false, "AEROBIC_ENDURANCE_TIME");
        public final static Property AnaerobicTime = new Property(17, int.class, "anaerobicTime", false, "ANAEROBIC_TIME");
        public final static Property HighAerobicEnduranceTime = new Property(18, int.class, "highAerobicEnduranceTime", false, "HIGH_AEROBIC_ENDURANCE_TIME");
        /**
         * A boolean property, stored in an INTEGER column as 0 or 1.
         */
        public final static Property Gone = new Property(19, boolean.class, "gone", false, "GONE");
        public final static Property SportState = new Property(20, int.class, "sportState", false, "SPORT_STATE");
        public final static Property SportSource = new Property(21, int.class, "sportSource", false, "SPORT_SOURCE");
        public final static Property SmallDistance = new Property(22, int.class, "smallDistance", false, "SMALL_DISTANCE");
        public final static Property SmallCalories = new Property(23, int.class, "smallCalories", false, "SMALL_CALORIES");
        public final static Property IsDelete = new Property(24, int.class, "isDelete", false, "IS_DELETE");
        public final static Property IsSync = new Property(25, int.class, "isSync", false, "IS_SYNC");
    }

    /**
     * Set only by the two-argument constructor; with the config-only constructor it stays null,
     * and attachEntity then passes null to each entity.
     */
    private DaoSession daoSession;


    public SportEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SportEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept so that attachEntity can hand the same session to every entity this DAO attaches.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite picks one above the current
        // largest rowid, and the id of a deleted top row can be reused; an id the caller set is
        // stored as given.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TIME\" INTEGER," + // 1: time
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"DURATION\" INTEGER NOT NULL ," + // 3: duration
                "\"DISTANCE\" REAL NOT NULL ," + // 4: distance
                "\"CALORIES\" REAL NOT NULL ," + // 5: calories
                "\"STEPS\" INTEGER NOT NULL ," + // 6: Steps
                "\"AVG_HEART_RATE\" INTEGER NOT NULL ," + // 7: avgHeartRate
                "\"AVG_CADENCE\" INTEGER NOT NULL ," + // 8: avgCadence
                "\"MAX_CADENCE\" INTEGER NOT NULL ," + // 9: maxCadence
                "\"DEVICE_FIRM\" INTEGER NOT NULL ," + // 10: deviceFirm
                "\"DEVICE_NAME\" TEXT," + // 11: deviceName
                "\"DEVICE_MAC\" TEXT," + // 12: deviceMac
                "\"DEVICE_NUM\" TEXT," + // 13: deviceNum
                "\"WARM_UP_ES_TIME\" INTEGER NOT NULL ," + // 14: warmUpEsTime
                "\"FAT_BURNING_TIME\" INTEGER NOT NULL ," + // 15: fatBurningTime
                "\"AEROBIC_ENDURANCE_TIME\" INTEGER NOT NULL ," + // 16: aerobicEnduranceTime
                "\"ANAEROBIC_TIME\" INTEGER NOT NULL ," + // 17: anaerobicTime
                "\"HIGH_AEROBIC_ENDURANCE_TIME\" INTEGER NOT NULL ," + // 18: highAerobicEnduranceTime
                "\"GONE\" INTEGER NOT NULL ," + // 19: gone
                "\"SPORT_STATE\" INTEGER NOT NULL ," + // 20: sportState
                "\"SPORT_SOURCE\" INTEGER NOT NULL ," + // 21: sportSource
                "\"SMALL_DISTANCE\" INTEGER NOT NULL ," + // 22: smallDistance
                "\"SMALL_CALORIES\" INTEGER NOT NULL ," + // 23: smallCalories
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 24: isDelete
                "\"IS_SYNC\" INTEGER NOT NULL );"); // 25: isSync
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a missing table is a no-op instead of an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportEntity entity) {
        // Clears last call's bindings so that a null time, name, MAC or num field is written as
        // NULL and does not reuse an earlier entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long time = entity.getTime();
        // A null time leaves parameter 2 unbound, so TIME is stored as NULL.
        if (time != null) {
            stmt.bindLong(2, time);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getDuration());
        // float values are widened to double before binding, so 1.1f is stored as
        // 1.100000023841858, and reading with getFloat gives back 1.1f.
        stmt.bindDouble(5, entity.getDistance());
        stmt.bindDouble(6, entity.getCalories());
        stmt.bindLong(7, entity.getSteps());
        stmt.bindLong(8, entity.getAvgHeartRate());
        stmt.bindLong(9, entity.getAvgCadence());
        stmt.bindLong(10, entity.getMaxCadence());
        stmt.bindLong(11, entity.getDeviceFirm());
 
        // A null string stays unbound and is stored as NULL, while an empty string is stored as
        // empty text; readEntity keeps these two cases apart.
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(12, deviceName);
        }
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(13, deviceMac);
        }
 
        String deviceNum = entity.getDeviceNum();
        if (deviceNum != null) {
            stmt.bindString(14, deviceNum);
        }
        stmt.bindLong(15, entity.getWarmUpEsTime());
        stmt.bindLong(16, entity.getFatBurningTime());
        stmt.bindLong(17, entity.getAerobicEnduranceTime());
        stmt.bindLong(18, entity.getAnaerobicTime());
        stmt.bindLong(19, entity.getHighAerobicEnduranceTime());
        // gone is written as 1 for true and 0 for false.
        stmt.bindLong(20, entity.getGone() ? 1L: 0L);
        stmt.bindLong(21, entity.getSportState());
        stmt.bindLong(22, entity.getSportSource());
        stmt.bindLong(23, entity.getSmallDistance());
        stmt.bindLong(24, entity.getSmallCalories());
        stmt.bindLong(25, entity.getIsDelete());
        // Index 26 is the last parameter, matching ordinal 25 and the 26 columns of createTable.
        stmt.bindLong(26, entity.getIsSync());
    }

    /**
     * Same bindings for the Android SQLiteStatement type; when a column changes, both overloads
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SportEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(2, time);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getDuration());
        stmt.bindDouble(5, entity.getDistance());
        stmt.bindDouble(6, entity.getCalories());
        stmt.bindLong(7, entity.getSteps());
        stmt.bindLong(8, entity.getAvgHeartRate());
        stmt.bindLong(9, entity.getAvgCadence());
        stmt.bindLong(10, entity.getMaxCadence());
        stmt.bindLong(11, entity.getDeviceFirm());
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(12, deviceName);
        }
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(13, deviceMac);
        }
 
        String deviceNum = entity.getDeviceNum();
        if (deviceNum != null) {
            stmt.bindString(14, deviceNum);
        }
        stmt.bindLong(15, entity.getWarmUpEsTime());
        stmt.bindLong(16, entity.getFatBurningTime());
        stmt.bindLong(17, entity.getAerobicEnduranceTime());
        stmt.bindLong(18, entity.getAnaerobicTime());
        stmt.bindLong(19, entity.getHighAerobicEnduranceTime());
        stmt.bindLong(20, entity.getGone() ? 1L: 0L);
        stmt.bindLong(21, entity.getSportState());
        stmt.bindLong(22, entity.getSportSource());
        stmt.bindLong(23, entity.getSmallDistance());
        stmt.bindLong(24, entity.getSmallCalories());
        stmt.bindLong(25, entity.getIsDelete());
        stmt.bindLong(26, entity.getIsSync());
    }

    @Override
    protected final void attachEntity(SportEntity entity) {
        // The base attach step runs first, then the entity receives this DAO's session, which is
        // null if the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; the key sits there and reads
        // as null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SportEntity readEntity(Cursor cursor, int offset) {
        // Long and String columns get an isNull check and become null, while NOT NULL columns are
        // read directly; gone is true for any non-zero stored value, so a stored 2 also reads as
        // true.
        SportEntity entity = new SportEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // time
            cursor.getInt(offset + 2), // type
            cursor.getInt(offset + 3), // duration
            cursor.getFloat(offset + 4), // distance
            cursor.getFloat(offset + 5), // calories
            cursor.getInt(offset + 6), // Steps
            cursor.getInt(offset + 7), // avgHeartRate
            cursor.getInt(offset + 8), // avgCadence
            cursor.getInt(offset + 9), // maxCadence
            cursor.getInt(offset + 10), // deviceFirm
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // deviceName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // deviceMac
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // deviceNum
            cursor.getInt(offset + 14), // warmUpEsTime
            cursor.getInt(offset + 15), // fatBurningTime
            cursor.getInt(offset + 16), // aerobicEnduranceTime
            cursor.getInt(offset + 17), // anaerobicTime
            cursor.getInt(offset + 18), // highAerobicEnduranceTime
            cursor.getShort(offset + 19) != 0, // gone
            cursor.getInt(offset + 20), // sportState
            cursor.getInt(offset + 21), // sportSource
            cursor.getInt(offset + 22), // smallDistance
            cursor.getInt(offset + 23), // smallCalories
            cursor.getInt(offset + 24), // isDelete
            cursor.getInt(offset + 25) // isSync
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SportEntity entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same offsets and
        // null handling as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setDuration(cursor.getInt(offset + 3));
        entity.setDistance(cursor.getFloat(offset + 4));
        entity.setCalories(cursor.getFloat(offset + 5));
        entity.setSteps(cursor.getInt(offset + 6));
        entity.setAvgHeartRate(cursor.getInt(offset + 7));
        entity.setAvgCadence(cursor.getInt(offset + 8));
        entity.setMaxCadence(cursor.getInt(offset + 9));
        entity.setDeviceFirm(cursor.getInt(offset + 10));
        entity.setDeviceName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDeviceMac(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDeviceNum(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWarmUpEsTime(cursor.getInt(offset + 14));
        entity.setFatBurningTime(cursor.getInt(offset + 15));
        entity.setAerobicEnduranceTime(cursor.getInt(offset + 16));
        entity.setAnaerobicTime(cursor.getInt(offset + 17));
        entity.setHighAerobicEnduranceTime(cursor.getInt(offset + 18));
        // Any non-zero value becomes true, which mirrors the 1 and 0 that bindValues writes.
        entity.setGone(cursor.getShort(offset + 19) != 0);
        entity.setSportState(cursor.getInt(offset + 20));
        entity.setSportSource(cursor.getInt(offset + 21));
        entity.setSmallDistance(cursor.getInt(offset + 22));
        entity.setSmallCalories(cursor.getInt(offset + 23));
        entity.setIsDelete(cursor.getInt(offset + 24));
        entity.setIsSync(cursor.getInt(offset + 25));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SportEntity entity, long rowId) {
        // Since _id is INTEGER PRIMARY KEY its value is the SQLite rowid, so the rowid from the
        // insert becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SportEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SportEntity entity) {
        // Needs a non-null entity; it is true only once an id has been set, for example after an
        // insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update and refresh these entities.
        return true;
    }
    
}
