/*
 * Persists MedalEntity in the MEDAL_ENTITY table through greenDAO's AbstractDao, with the Long id
 * as key. bindValues turns an entity into statement parameters 1 to 5. readKey and readEntity turn
 * cursor columns offset + 0 to offset + 4 back into an entity. updateKeyAfterInsert stores
 * SQLite's new row id in the entity. Properties, createTable, bindValues and readEntity share one
 * column order, so any column change has to be made in each of them.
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
 * DAO for table "MEDAL_ENTITY".
*/
public class MedalEntityDao extends AbstractDao<MedalEntity, Long> {

    public static final String TABLENAME = "MEDAL_ENTITY";

    /**
     * Properties of entity MedalEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 are cursor positions relative to the offset, and bind indexes are
         * ordinal + 1. For example, CreatedAt is read at offset + 4 and bound at index 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * UserId is the only nullable value column; medalType, show and createdAt are primitives
         * in NOT NULL columns.
         */
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property MedalType = new Property(2, int.class, "medalType", false, "MEDAL_TYPE");
        public final static Property Show = new Property(3, int.class, "show", false, "SHOW");
        public final static Property CreatedAt = new Property(4, long.class, "createdAt", false, "CREATED_AT");
    }


    public MedalEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MedalEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so an unbound id gets a fresh row id
        // from SQLite, which may reuse the id of a deleted highest row.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDAL_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"MEDAL_TYPE\" INTEGER NOT NULL ," + // 2: medalType
                "\"SHOW\" INTEGER NOT NULL ," + // 3: show
                "\"CREATED_AT\" INTEGER NOT NULL );"); // 4: createdAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDAL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MedalEntity entity) {
        // Removes bindings from the statement's previous use, so a null id or userId goes in as
        // NULL rather than as a leftover value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A null userId is left unbound and is stored as NULL.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getMedalType());
        stmt.bindLong(4, entity.getShow());
        stmt.bindLong(5, entity.getCreatedAt());
    }

    /**
     * Raw Android SQLiteStatement twin of the method above; its indexes and null checks must match
     * it exactly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MedalEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getMedalType());
        stmt.bindLong(4, entity.getShow());
        stmt.bindLong(5, entity.getCreatedAt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key column only; SQL NULL becomes a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MedalEntity readEntity(Cursor cursor, int offset) {
        // With offset 2, for example, id comes from column 2 and createdAt from column 6.
        MedalEntity entity = new MedalEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.getInt(offset + 2), // medalType
            cursor.getInt(offset + 3), // show
            cursor.getLong(offset + 4) // createdAt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MedalEntity entity, int offset) {
        // Refills an existing instance field by field and sets userId to null when its column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMedalType(cursor.getInt(offset + 2));
        entity.setShow(cursor.getInt(offset + 3));
        entity.setCreatedAt(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MedalEntity entity, long rowId) {
        // rowId is the SQLite row id of the insert, which is the _id value in this table.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MedalEntity entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MedalEntity entity) {
        // Dereferences the entity, so callers must pass a non-null one.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
