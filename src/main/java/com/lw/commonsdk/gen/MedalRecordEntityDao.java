/*
 * Stores MedalRecordEntity in the MEDAL_RECORD_ENTITY table via greenDAO's AbstractDao, keyed by
 * the Long id. On writes, bindValues copies fields into statement parameters 1 to 5. On reads,
 * readKey and readEntity copy cursor columns offset + 0 to offset + 4 back into an entity. After
 * an insert, updateKeyAfterInsert puts the AUTOINCREMENT id into the entity. The column order must
 * match across Properties, createTable, bindValues and readEntity.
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
 * DAO for table "MEDAL_RECORD_ENTITY".
*/
public class MedalRecordEntityDao extends AbstractDao<MedalRecordEntity, Long> {

    public static final String TABLENAME = "MEDAL_RECORD_ENTITY";

    /**
     * Properties of entity MedalRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Bind index is ordinal + 1 and cursor position is offset + ordinal. For example, IsSync
         * is ordinal 4, bound at 5 and read at offset + 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CreatedAt = new Property(1, long.class, "createdAt", false, "CREATED_AT");
        public final static Property MedalType = new Property(2, int.class, "medalType", false, "MEDAL_TYPE");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property IsSync = new Property(4, int.class, "isSync", false, "IS_SYNC");
    }


    public MedalRecordEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MedalRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Unlike MEDAL_ENTITY, _id uses AUTOINCREMENT, so SQLite never reissues an id, even after
        // the highest row is deleted, and unbound ids keep rising.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDAL_RECORD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 1: createdAt
                "\"MEDAL_TYPE\" INTEGER NOT NULL ," + // 2: medalType
                "\"USER_ID\" TEXT," + // 3: userId
                "\"IS_SYNC\" INTEGER NOT NULL );"); // 4: isSync
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDAL_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MedalRecordEntity entity) {
        // Clears the previous entity's values so that an absent id or userId is written as NULL
        // rather than carried over.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCreatedAt());
        stmt.bindLong(3, entity.getMedalType());
 
        // A null userId stays unbound and is stored as NULL in the nullable USER_ID column.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
        // isSync is written as whatever int the entity holds.
        stmt.bindLong(5, entity.getIsSync());
    }

    /**
     * Raw SQLiteStatement twin of the method above; both must keep the same indexes and null
     * handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MedalRecordEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCreatedAt());
        stmt.bindLong(3, entity.getMedalType());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
        stmt.bindLong(5, entity.getIsSync());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key column only, turning SQL NULL into a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MedalRecordEntity readEntity(Cursor cursor, int offset) {
        // With offset 5, for example, id is read from column 5, userId from 8 and isSync from 9.
        MedalRecordEntity entity = new MedalRecordEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // createdAt
            cursor.getInt(offset + 2), // medalType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.getInt(offset + 4) // isSync
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MedalRecordEntity entity, int offset) {
        // Refills an existing instance from the row; userId becomes null when its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreatedAt(cursor.getLong(offset + 1));
        entity.setMedalType(cursor.getInt(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsSync(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MedalRecordEntity entity, long rowId) {
        // Stores the row id SQLite assigned so the entity can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MedalRecordEntity entity) {
        // Null for a null entity and for an entity not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MedalRecordEntity entity) {
        // Dereferences the entity, so it must not be null. Returns true once an id has been set by
        // the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
