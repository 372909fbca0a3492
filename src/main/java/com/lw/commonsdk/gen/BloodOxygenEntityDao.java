/*
 * Maps BloodOxygenEntity to the BLOOD_OXYGEN_ENTITY SQLite table through greenDAO's AbstractDao,
 * which calls bindValues to write a reading and readEntity to rebuild one from a cursor. Both
 * directions use the same ten-column order: column k is read from cursor index offset+k and bound
 * at statement position k+1. The key is the auto-incremented _id, which updateKeyAfterInsert
 * copies into the entity after an insert. hasKey and getKey tell the base class whether a reading
 * is already stored.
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
 * DAO for table "BLOOD_OXYGEN_ENTITY".
*/
public class BloodOxygenEntityDao extends AbstractDao<BloodOxygenEntity, Long> {

    /**
     * Must match the quoted table name in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "BLOOD_OXYGEN_ENTITY";

    /**
     * Properties of entity BloodOxygenEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 must stay in step with the createTable columns, the bindValues positions
         * and the readEntity offsets; adding a column means updating all four.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, Long.class, "time", false, "TIME");
        public final static Property Oxygen = new Property(2, int.class, "oxygen", false, "OXYGEN");
        public final static Property IsManually = new Property(3, int.class, "isManually", false, "IS_MANUALLY");
        public final static Property IsDelete = new Property(4, int.class, "isDelete", false, "IS_DELETE");
        public final static Property DeviceFirm = new Property(5, int.class, "deviceFirm", false, "DEVICE_FIRM");
        public final static Property DeviceName = new Property(6, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceMac = new Property(7, String.class, "deviceMac", false, "DEVICE_MAC");
        public final static Property DeviceNum = new Property(8, String.class, "deviceNum", false, "DEVICE_NUM");
        public final static Property IsSync = new Property(9, int.class, "isSync", false, "IS_SYNC");
    }


    public BloodOxygenEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BloodOxygenEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TIME and the three device text columns lack NOT NULL, matching the nullable fields. The
        // int columns are NOT NULL, and bindValues always binds them.
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_OXYGEN_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER," + // 1: time
                "\"OXYGEN\" INTEGER NOT NULL ," + // 2: oxygen
                "\"IS_MANUALLY\" INTEGER NOT NULL ," + // 3: isManually
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 4: isDelete
                "\"DEVICE_FIRM\" INTEGER NOT NULL ," + // 5: deviceFirm
                "\"DEVICE_NAME\" TEXT," + // 6: deviceName
                "\"DEVICE_MAC\" TEXT," + // 7: deviceMac
                "\"DEVICE_NUM\" TEXT," + // 8: deviceNum
                "\"IS_SYNC\" INTEGER NOT NULL );"); // 9: isSync
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_OXYGEN_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodOxygenEntity entity) {
        // Unbound positions keep earlier values on a reused statement. Clearing makes a skipped
        // null id, time or device string go in as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(2, time);
        }
        // Int fields widen to long for binding; an oxygen of 97 is written as 97L at position 3.
        stmt.bindLong(3, entity.getOxygen());
        stmt.bindLong(4, entity.getIsManually());
        stmt.bindLong(5, entity.getIsDelete());
        stmt.bindLong(6, entity.getDeviceFirm());
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(7, deviceName);
        }
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(8, deviceMac);
        }
 
        String deviceNum = entity.getDeviceNum();
        if (deviceNum != null) {
            stmt.bindString(9, deviceNum);
        }
        // isSync is the last column, index 9, bound at position 10.
        stmt.bindLong(10, entity.getIsSync());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodOxygenEntity entity) {
        // Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement type;
        // a change to one must be made in the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(2, time);
        }
        stmt.bindLong(3, entity.getOxygen());
        stmt.bindLong(4, entity.getIsManually());
        stmt.bindLong(5, entity.getIsDelete());
        stmt.bindLong(6, entity.getDeviceFirm());
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(7, deviceName);
        }
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(8, deviceMac);
        }
 
        String deviceNum = entity.getDeviceNum();
        if (deviceNum != null) {
            stmt.bindString(9, deviceNum);
        }
        stmt.bindLong(10, entity.getIsSync());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in column 0. NULL gives a null Long, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BloodOxygenEntity readEntity(Cursor cursor, int offset) {
        // Builds a new reading through the full constructor, checking each nullable column with
        // isNull first so that NULL stays null. A row with TIME NULL gives getTime() null rather
        // than 0.
        BloodOxygenEntity entity = new BloodOxygenEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // time
            cursor.getInt(offset + 2), // oxygen
            cursor.getInt(offset + 3), // isManually
            cursor.getInt(offset + 4), // isDelete
            cursor.getInt(offset + 5), // deviceFirm
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // deviceName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // deviceMac
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // deviceNum
            cursor.getInt(offset + 9) // isSync
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BloodOxygenEntity entity, int offset) {
        // Refills an existing instance in place through the setters, with the same column order
        // and null handling as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOxygen(cursor.getInt(offset + 2));
        entity.setIsManually(cursor.getInt(offset + 3));
        entity.setIsDelete(cursor.getInt(offset + 4));
        entity.setDeviceFirm(cursor.getInt(offset + 5));
        entity.setDeviceName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDeviceMac(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDeviceNum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsSync(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BloodOxygenEntity entity, long rowId) {
        // rowId is the id SQLite assigned; storing it makes hasKey true for this reading from then
        // on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BloodOxygenEntity entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BloodOxygenEntity entity) {
        // Needs a non-null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update stored readings by key, not only insert them.
        return true;
    }
    
}
