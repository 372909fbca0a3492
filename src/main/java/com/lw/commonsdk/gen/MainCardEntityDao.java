/*
 * Maps MainCardEntity objects to rows of the MAIN_CARD_ENTITY SQLite table for greenDAO's
 * AbstractDao, keyed by the Long id. Writes go through bindValues, which fills a prepared
 * statement's 1-based parameters in column order. Reads go through readKey and the two readEntity
 * methods, which take the same columns from a cursor at 0-based positions starting at a given
 * offset. After an insert, updateKeyAfterInsert copies the new row id back into the entity. The
 * column order in Properties, createTable, bindValues and readEntity must stay identical, so a new
 * or moved column has to be changed in all four.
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
 * DAO for table "MAIN_CARD_ENTITY".
*/
public class MainCardEntityDao extends AbstractDao<MainCardEntity, Long> {

    /**
     * Table name as used by greenDAO; createTable and dropTable repeat it as a literal, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "MAIN_CARD_ENTITY";

    /**
     * Properties of entity MainCardEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal. It is the cursor position read in
         * readEntity (after the offset) and one less than the parameter index in bindValues. For
         * example, Sort is ordinal 3, is read at offset + 3 and is bound at index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
        public final static Property Sort = new Property(3, int.class, "sort", false, "SORT");
        public final static Property Data = new Property(4, String.class, "data", false, "DATA");
        public final static Property Label = new Property(5, String.class, "label", false, "LABEL");
        /**
         * IsGone is a Java boolean kept in an INTEGER column as 1 or 0.
         */
        public final static Property IsGone = new Property(6, boolean.class, "isGone", false, "IS_GONE");
    }


    public MainCardEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but also hands the owning DaoSession to
     * AbstractDao.
     */
    public MainCardEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS
        // "MAIN_CARD_ENTITY", so a repeated call does nothing. With false, SQLite raises an error
        // when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite assigns the row id when none
        // is bound and may reuse the id of a deleted highest row. DATA and LABEL are the only
        // nullable columns.
        db.execSQL("CREATE TABLE " + constraint + "\"MAIN_CARD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"SORT\" INTEGER NOT NULL ," + // 3: sort
                "\"DATA\" TEXT," + // 4: data
                "\"LABEL\" TEXT," + // 5: label
                "\"IS_GONE\" INTEGER NOT NULL );"); // 6: isGone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAIN_CARD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MainCardEntity entity) {
        // Clears values left by an earlier entity, since one prepared statement can be bound many
        // times. Without this, a null id, data or label would carry over the previous row's value
        // instead of NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, i.e. NULL, which lets SQLite pick the row id on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getTime());
        stmt.bindLong(4, entity.getSort());
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(5, data);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(6, label);
        }
        // isGone is written as 1 or 0; readEntity turns it back with getShort(...) != 0.
        stmt.bindLong(7, entity.getIsGone() ? 1L: 0L);
    }

    /**
     * Twin of the DatabaseStatement overload, working on Android's raw SQLiteStatement. Both must
     * keep the same indexes and null checks.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MainCardEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getTime());
        stmt.bindLong(4, entity.getSort());
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(5, data);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(6, label);
        }
        stmt.bindLong(7, entity.getIsGone() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0 and returns null when it holds SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MainCardEntity readEntity(Cursor cursor, int offset) {
        // The offset lets these seven columns sit anywhere in a wider row. With offset 3, for
        // example, id is read from column 3 and isGone from column 9. Arguments follow the
        // entity's full constructor order.
        MainCardEntity entity = new MainCardEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.getLong(offset + 2), // time
            cursor.getInt(offset + 3), // sort
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // data
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // label
            cursor.getShort(offset + 6) != 0 // isGone
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MainCardEntity entity, int offset) {
        // Overwrites every field of an existing instance from the row, including nulls for id,
        // data and label, so the object matches the stored values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        entity.setSort(cursor.getInt(offset + 3));
        entity.setData(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLabel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsGone(cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MainCardEntity entity, long rowId) {
        // rowId is the SQLite row id of the insert, which equals _id for an INTEGER PRIMARY KEY
        // table. Storing it lets later update and delete calls find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MainCardEntity entity) {
        // Yields null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MainCardEntity entity) {
        // Unlike getKey, this dereferences the entity, so callers must pass a non-null one. It is
        // true once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
