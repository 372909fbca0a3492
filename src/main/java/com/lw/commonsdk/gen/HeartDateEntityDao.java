/*
 * Maps HeartDateEntity readings to the HEART_DATE_ENTITY table through greenDAO's AbstractDao,
 * which owns the query, insert and update logic and calls the callbacks here. createTable and
 * dropTable manage the schema, and the two bindValues overloads write an entity's eleven fields
 * into a statement. readEntity and readKey rebuild an entity or its key from a cursor row, and
 * updateKeyAfterInsert gives a newly inserted entity its id. The Property ordinals, column order,
 * bind indexes and cursor offsets must stay aligned.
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
 * DAO for table "HEART_DATE_ENTITY".
*/
public class HeartDateEntityDao extends AbstractDao<HeartDateEntity, Long> {

    public static final String TABLENAME = "HEART_DATE_ENTITY";

    /**
     * Properties of entity HeartDateEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal i is both the column position in createTable and the cursor offset, and one less
         * than the bind index. For example, DEVICE_MAC at ordinal 7 binds at 8 and is read at
         * offset + 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, Long.class, "time", false, "TIME");
        public final static Property HeartDateNum = new Property(2, int.class, "heartDateNum", false, "HEART_DATE_NUM");
        public final static Property IsManually = new Property(3, int.class, "isManually", false, "IS_MANUALLY");
        public final static Property IsDelete = new Property(4, int.class, "isDelete", false, "IS_DELETE");
        public final static Property DeviceFirm = new Property(5, int.class, "deviceFirm", false, "DEVICE_FIRM");
        public final static Property DeviceName = new Property(6, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceMac = new Property(7, String.class, "deviceMac", false, "DEVICE_MAC");
        public final static Property DeviceNum = new Property(8, String.class, "deviceNum", false, "DEVICE_NUM");
        public final static Property IsSync = new Property(9, int.class, "isSync", false, "IS_SYNC");
        public final static Property SyncGoogleFit = new Property(10, int.class, "syncGoogleFit", false, "SYNC_GOOGLE_FIT");
    }


    public HeartDateEntityDao(DaoConfig config) {
        super(config);
    }
    
    public HeartDateEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes the statement a no-op when the table already exists instead of an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse an id once handed out, even after its row is
        // deleted. TIME and the three device strings are the only nullable columns besides the
        // key.
        db.execSQL("CREATE TABLE " + constraint + "\"HEART_DATE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER," + // 1: time
                "\"HEART_DATE_NUM\" INTEGER NOT NULL ," + // 2: heartDateNum
                "\"IS_MANUALLY\" INTEGER NOT NULL ," + // 3: isManually
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 4: isDelete
                "\"DEVICE_FIRM\" INTEGER NOT NULL ," + // 5: deviceFirm
                "\"DEVICE_NAME\" TEXT," + // 6: deviceName
                "\"DEVICE_MAC\" TEXT," + // 7: deviceMac
                "\"DEVICE_NUM\" TEXT," + // 8: deviceNum
                "\"IS_SYNC\" INTEGER NOT NULL ," + // 9: isSync
                "\"SYNC_GOOGLE_FIT\" INTEGER NOT NULL );"); // 10: syncGoogleFit
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEART_DATE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HeartDateEntity entity) {
        // Bindings from the previous row are cleared because statements are reused, so a field
        // skipped below ends up as NULL rather than the last row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so SQLite picks the next id, which updateKeyAfterInsert then
        // copies into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            // A null time is left as NULL, and readEntity maps NULL back to null through isNull,
            // so the missing value survives a write and read.
            stmt.bindLong(2, time);
        }
        stmt.bindLong(3, entity.getHeartDateNum());
        stmt.bindLong(4, entity.getIsManually());
        stmt.bindLong(5, entity.getIsDelete());
        stmt.bindLong(6, entity.getDeviceFirm());
 
        // Each device string is bound only when non-null, for the same reason as time.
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
        stmt.bindLong(11, entity.getSyncGoogleFit());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HeartDateEntity entity) {
        // Makes the same bindings as the DatabaseStatement overload, for raw Android statements.
        // The two must be kept identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(2, time);
        }
        stmt.bindLong(3, entity.getHeartDateNum());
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
        stmt.bindLong(11, entity.getSyncGoogleFit());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this table's block, at offset + 0, and may be NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HeartDateEntity readEntity(Cursor cursor, int offset) {
        // Reads eleven consecutive columns from offset. With offset 0, deviceName is cursor column
        // 6 and syncGoogleFit is column 10. Only id, time and the strings are checked for NULL;
        // int columns are read directly, as they are NOT NULL.
        HeartDateEntity entity = new HeartDateEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // time
            cursor.getInt(offset + 2), // heartDateNum
            cursor.getInt(offset + 3), // isManually
            cursor.getInt(offset + 4), // isDelete
            cursor.getInt(offset + 5), // deviceFirm
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // deviceName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // deviceMac
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // deviceNum
            cursor.getInt(offset + 9), // isSync
            cursor.getInt(offset + 10) // syncGoogleFit
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HeartDateEntity entity, int offset) {
        // Overwrites every field of an existing instance from the row, in the same column order as
        // the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setHeartDateNum(cursor.getInt(offset + 2));
        entity.setIsManually(cursor.getInt(offset + 3));
        entity.setIsDelete(cursor.getInt(offset + 4));
        entity.setDeviceFirm(cursor.getInt(offset + 5));
        entity.setDeviceName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDeviceMac(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDeviceNum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsSync(cursor.getInt(offset + 9));
        entity.setSyncGoogleFit(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HeartDateEntity entity, long rowId) {
        // Called by AbstractDao after insert with SQLite's row id, so the caller's object carries
        // its key without a reload.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HeartDateEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HeartDateEntity entity) {
        // Unlike getKey, this does not check for null, so the entity passed in must be non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
