/*
 * Maps PressureEntity objects to rows of the PRESSURE_ENTITY SQLite table on top of greenDAO's
 * AbstractDao, which calls bindValues when writing, readEntity when loading and
 * updateKeyAfterInsert once a row is inserted. The time field serves as the Long primary key in
 * the _id column. The column order fixed by Properties is shared by createTable, both bindValues
 * overloads and both readEntity overloads, so a column that is added or moved must change in all
 * of them together. createTable has to run on the database before the DAO reads or writes.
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
 * DAO for table "PRESSURE_ENTITY".
*/
public class PressureEntityDao extends AbstractDao<PressureEntity, Long> {

    public static final String TABLENAME = "PRESSURE_ENTITY";

    /**
     * Properties of entity PressureEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the pk flag makes time the key; each ordinal must match the column
         * position in createTable, since bind indexes are ordinal plus one and cursor reads use
         * offset plus ordinal.
         */
        public final static Property Time = new Property(0, Long.class, "time", true, "_id");
        public final static Property Pressure = new Property(1, int.class, "pressure", false, "PRESSURE");
        public final static Property DeviceFirm = new Property(2, int.class, "deviceFirm", false, "DEVICE_FIRM");
        public final static Property DeviceName = new Property(3, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceMac = new Property(4, String.class, "deviceMac", false, "DEVICE_MAC");
        public final static Property DeviceNum = new Property(5, String.class, "deviceNum", false, "DEVICE_NUM");
        public final static Property IsSync = new Property(6, int.class, "isSync", false, "IS_SYNC");
    }


    public PressureEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PressureEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone instead of failing the statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id and the three TEXT columns accept NULL; the int fields are NOT NULL because
        // primitives always carry a value, 0 when never set.
        db.execSQL("CREATE TABLE " + constraint + "\"PRESSURE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: time
                "\"PRESSURE\" INTEGER NOT NULL ," + // 1: pressure
                "\"DEVICE_FIRM\" INTEGER NOT NULL ," + // 2: deviceFirm
                "\"DEVICE_NAME\" TEXT," + // 3: deviceName
                "\"DEVICE_MAC\" TEXT," + // 4: deviceMac
                "\"DEVICE_NUM\" TEXT," + // 5: deviceNum
                "\"IS_SYNC\" INTEGER NOT NULL );"); // 6: isSync
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRESSURE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PressureEntity entity) {
        // Clearing first matters because the statement is reused: a null skipped below would
        // otherwise keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
 
        Long time = entity.getTime();
        // A null time leaves parameter 1 unbound and so NULL, which lets SQLite assign the row id
        // as the key.
        if (time != null) {
            stmt.bindLong(1, time);
        }
        stmt.bindLong(2, entity.getPressure());
        stmt.bindLong(3, entity.getDeviceFirm());
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(4, deviceName);
        }
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(5, deviceMac);
        }
 
        String deviceNum = entity.getDeviceNum();
        if (deviceNum != null) {
            stmt.bindString(6, deviceNum);
        }
        stmt.bindLong(7, entity.getIsSync());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the raw Android statement; both must
     * stay in step when a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PressureEntity entity) {
        stmt.clearBindings();
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(1, time);
        }
        stmt.bindLong(2, entity.getPressure());
        stmt.bindLong(3, entity.getDeviceFirm());
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(4, deviceName);
        }
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(5, deviceMac);
        }
 
        String deviceNum = entity.getDeviceNum();
        if (deviceNum != null) {
            stmt.bindString(6, deviceNum);
        }
        stmt.bindLong(7, entity.getIsSync());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is _id, which holds the time key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PressureEntity readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, because getLong or getString on a NULL
        // column does not reliably yield null; int columns are read directly as they are NOT NULL.
        PressureEntity entity = new PressureEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // time
            cursor.getInt(offset + 1), // pressure
            cursor.getInt(offset + 2), // deviceFirm
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deviceName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deviceMac
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deviceNum
            cursor.getInt(offset + 6) // isSync
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PressureEntity entity, int offset) {
        // Refills an existing instance in place, using the same column order as the constructor
        // path.
        entity.setTime(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPressure(cursor.getInt(offset + 1));
        entity.setDeviceFirm(cursor.getInt(offset + 2));
        entity.setDeviceName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeviceMac(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceNum(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsSync(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PressureEntity entity, long rowId) {
        // After an insert the row id becomes the time value: when time was bound it equals that
        // time, but when it was null the entity now holds the database-assigned id instead of a
        // measuring time.
        entity.setTime(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PressureEntity entity) {
        // A null entity yields null rather than throwing, whereas hasKey below dereferences its
        // argument.
        if(entity != null) {
            return entity.getTime();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PressureEntity entity) {
        return entity.getTime() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
