/*
 * Maps BloodPressureEntity objects to the BLOOD_PRESSURE_ENTITY table for greenDAO. createTable
 * and dropTable manage the schema, the bindValues overloads copy fields into insert or update
 * statements, and readEntity and readKey rebuild objects from cursor rows. Column positions 0 to 8
 * are shared by the Properties indexes, the CREATE TABLE order, the 1-based bind indexes and the
 * cursor offsets, so all four must change together. After an insert the row id is written back
 * into the entity, which is what makes later lookups and updates by key possible.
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
 * DAO for table "BLOOD_PRESSURE_ENTITY".
*/
public class BloodPressureEntityDao extends AbstractDao<BloodPressureEntity, Long> {

    /**
     * The same name also appears, quoted, inside the SQL of createTable and dropTable, so renaming
     * it means changing all three places.
     */
    public static final String TABLENAME = "BLOOD_PRESSURE_ENTITY";

    /**
     * Properties of entity BloodPressureEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position; id is the only primary-key property and maps
         * to the _id column rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, Long.class, "time", false, "TIME");
        public final static Property Db = new Property(2, int.class, "db", false, "DB");
        public final static Property Sb = new Property(3, int.class, "sb", false, "SB");
        public final static Property DeviceFirm = new Property(4, int.class, "deviceFirm", false, "DEVICE_FIRM");
        public final static Property DeviceName = new Property(5, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceMac = new Property(6, String.class, "deviceMac", false, "DEVICE_MAC");
        public final static Property DeviceNum = new Property(7, String.class, "deviceNum", false, "DEVICE_NUM");
        public final static Property IsSync = new Property(8, int.class, "isSync", false, "IS_SYNC");
    }


    public BloodPressureEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BloodPressureEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists is skipped instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Boxed Long fields and strings get nullable columns, while each int field gets NOT NULL
        // because a primitive can never hold null.
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_PRESSURE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER," + // 1: time
                "\"DB\" INTEGER NOT NULL ," + // 2: db
                "\"SB\" INTEGER NOT NULL ," + // 3: sb
                "\"DEVICE_FIRM\" INTEGER NOT NULL ," + // 4: deviceFirm
                "\"DEVICE_NAME\" TEXT," + // 5: deviceName
                "\"DEVICE_MAC\" TEXT," + // 6: deviceMac
                "\"DEVICE_NUM\" TEXT," + // 7: deviceNum
                "\"IS_SYNC\" INTEGER NOT NULL );"); // 8: isSync
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_PRESSURE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodPressureEntity entity) {
        // Statements can be reused across entities, so old bindings are cleared first; otherwise a
        // null field here would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so SQLite receives NULL and AUTOINCREMENT picks the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(2, time);
        }
        // Primitive fields are bound unconditionally; the bind index is the Property index plus
        // one, e.g. db at index 2 binds at 3.
        stmt.bindLong(3, entity.getDb());
        stmt.bindLong(4, entity.getSb());
        stmt.bindLong(5, entity.getDeviceFirm());
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(6, deviceName);
        }
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(7, deviceMac);
        }
 
        String deviceNum = entity.getDeviceNum();
        if (deviceNum != null) {
            stmt.bindString(8, deviceNum);
        }
        stmt.bindLong(9, entity.getIsSync());
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for Android's own SQLiteStatement; a
     * change to one must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodPressureEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(2, time);
        }
        stmt.bindLong(3, entity.getDb());
        stmt.bindLong(4, entity.getSb());
        stmt.bindLong(5, entity.getDeviceFirm());
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(6, deviceName);
        }
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(7, deviceMac);
        }
 
        String deviceNum = entity.getDeviceNum();
        if (deviceNum != null) {
            stmt.bindString(8, deviceNum);
        }
        stmt.bindLong(9, entity.getIsSync());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at column offset + 0; a NULL there yields null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BloodPressureEntity readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor, e.g. offset 3 reads id from
        // column 3 and isSync from column 11; only the int columns skip the isNull check, since
        // they are NOT NULL.
        BloodPressureEntity entity = new BloodPressureEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // time
            cursor.getInt(offset + 2), // db
            cursor.getInt(offset + 3), // sb
            cursor.getInt(offset + 4), // deviceFirm
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deviceName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // deviceMac
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // deviceNum
            cursor.getInt(offset + 8) // isSync
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BloodPressureEntity entity, int offset) {
        // Refills an existing instance with the same column mapping instead of allocating a new
        // one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDb(cursor.getInt(offset + 2));
        entity.setSb(cursor.getInt(offset + 3));
        entity.setDeviceFirm(cursor.getInt(offset + 4));
        entity.setDeviceName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeviceMac(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDeviceNum(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsSync(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BloodPressureEntity entity, long rowId) {
        // Stores SQLite's row id as the entity's id, so hasKey turns true after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BloodPressureEntity entity) {
        // A null entity yields null rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BloodPressureEntity entity) {
        // Unlike getKey there is no null check here, so a null entity makes the getId call throw
        // NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
