/*
 * Maps DeviceEntity objects to the DEVICE_ENTITY SQLite table for greenDAO's AbstractDao, which
 * runs insert, update, load and query and calls back into this class. createTable and dropTable
 * manage the schema. bindValues copies an entity into a prepared statement, readEntity and readKey
 * copy a cursor row back, and updateKeyAfterInsert hands the new row id to the entity. The column
 * order in createTable, the Property ordinals, the bind indexes and the cursor offsets all
 * describe the same seven columns, so they must change together.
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
 * DAO for table "DEVICE_ENTITY".
*/
public class DeviceEntityDao extends AbstractDao<DeviceEntity, Long> {

    public static final String TABLENAME = "DEVICE_ENTITY";

    /**
     * Properties of entity DeviceEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position used as the cursor offset. The true flag marks
         * the primary key, which is stored in the column named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Notes = new Property(2, int.class, "notes", false, "NOTES");
        public final static Property NotesStr = new Property(3, String.class, "notesStr", false, "NOTES_STR");
        public final static Property IsSwitch = new Property(4, int.class, "isSwitch", false, "IS_SWITCH");
        public final static Property IsOpen = new Property(5, boolean.class, "isOpen", false, "IS_OPEN");
        public final static Property UnreadMsg = new Property(6, int.class, "unreadMsg", false, "UNREAD_MSG");
    }


    public DeviceEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running the statement on a database that already has the table
        // does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite assigns an id when NULL is
        // inserted and may reuse the id of a deleted last row. Primitive fields map to NOT NULL
        // columns, so NOTES_STR is the only nullable one besides the key.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"NOTES\" INTEGER NOT NULL ," + // 2: notes
                "\"NOTES_STR\" TEXT," + // 3: notesStr
                "\"IS_SWITCH\" INTEGER NOT NULL ," + // 4: isSwitch
                "\"IS_OPEN\" INTEGER NOT NULL ," + // 5: isOpen
                "\"UNREAD_MSG\" INTEGER NOT NULL );"); // 6: unreadMsg
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceEntity entity) {
        // Statements are reused between rows, so old bindings are cleared first. Any parameter
        // left unbound after this, such as a null id or notesStr, is sent as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, one above the Property ordinal: the id at ordinal 0 binds
            // at 1, and isOpen at ordinal 5 binds at 6.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getNotes());
 
        String notesStr = entity.getNotesStr();
        if (notesStr != null) {
            stmt.bindString(4, notesStr);
        }
        stmt.bindLong(5, entity.getIsSwitch());
        stmt.bindLong(6, entity.getIsOpen() ? 1L: 0L);
        stmt.bindLong(7, entity.getUnreadMsg());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceEntity entity) {
        // Makes the same bindings as the DatabaseStatement overload, for raw Android statements.
        // Any change to one must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getNotes());
 
        String notesStr = entity.getNotesStr();
        if (notesStr != null) {
            stmt.bindString(4, notesStr);
        }
        stmt.bindLong(5, entity.getIsSwitch());
        stmt.bindLong(6, entity.getIsOpen() ? 1L: 0L);
        stmt.bindLong(7, entity.getUnreadMsg());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, which is not 0 when the row
        // sits inside a wider result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceEntity readEntity(Cursor cursor, int offset) {
        // Column i of this table is read at offset + i, so with offset 3 notesStr comes from
        // cursor column 6 and isOpen from column 8.
        DeviceEntity entity = new DeviceEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.getInt(offset + 2), // notes
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // notesStr
            cursor.getInt(offset + 4), // isSwitch
            cursor.getShort(offset + 5) != 0, // isOpen
            cursor.getInt(offset + 6) // unreadMsg
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceEntity entity, int offset) {
        // Fills an existing instance in place, using the same column order and null handling as
        // the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setNotes(cursor.getInt(offset + 2));
        entity.setNotesStr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsSwitch(cursor.getInt(offset + 4));
        entity.setIsOpen(cursor.getShort(offset + 5) != 0);
        entity.setUnreadMsg(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceEntity entity, long rowId) {
        // AbstractDao calls this after an insert with the row id SQLite returned, so the caller's
        // object carries its key without being reloaded.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceEntity entity) {
        // Unlike getKey, this dereferences the entity without a null check, so callers must pass a
        // non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
