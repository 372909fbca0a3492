/*
 * Persists NotificationEntity in the NOTIFICATION_ENTITY table through greenDAO's AbstractDao,
 * keyed by the Long id. bindValues fills statement parameters 1 to 5, writing open as 1 or 0 and
 * leaving null ids and names unbound. readKey and readEntity read columns offset + 0 to offset + 4
 * back, with getShort(...) != 0 restoring open. updateKeyAfterInsert puts the AUTOINCREMENT id
 * into the entity after an insert. The column order must stay identical in Properties,
 * createTable, bindValues and readEntity.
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
 * DAO for table "NOTIFICATION_ENTITY".
*/
public class NotificationEntityDao extends AbstractDao<NotificationEntity, Long> {

    public static final String TABLENAME = "NOTIFICATION_ENTITY";

    /**
     * Properties of entity NotificationEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Bind index is ordinal + 1 and cursor position is offset + ordinal. For example, PageName
         * is ordinal 4, bound at 5 and read at offset + 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        /**
         * Open is a boolean kept in an INTEGER column as 1 or 0.
         */
        public final static Property Open = new Property(2, boolean.class, "open", false, "OPEN");
        public final static Property AppName = new Property(3, String.class, "appName", false, "APP_NAME");
        public final static Property PageName = new Property(4, String.class, "pageName", false, "PAGE_NAME");
    }


    public NotificationEntityDao(DaoConfig config) {
        super(config);
    }
    
    public NotificationEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id uses AUTOINCREMENT, so SQLite never hands out an id again after its row is deleted.
        // APP_NAME and PAGE_NAME are the only nullable columns.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"OPEN\" INTEGER NOT NULL ," + // 2: open
                "\"APP_NAME\" TEXT," + // 3: appName
                "\"PAGE_NAME\" TEXT);"); // 4: pageName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotificationEntity entity) {
        // Clears bindings from the statement's previous use so that null id, appName or pageName
        // are written as NULL rather than left over.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        // open becomes 1L or 0L; the read side treats any non-zero value as true.
        stmt.bindLong(3, entity.getOpen() ? 1L: 0L);
 
        // Null appName and pageName stay unbound and are stored as NULL.
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(4, appName);
        }
 
        String pageName = entity.getPageName();
        if (pageName != null) {
            stmt.bindString(5, pageName);
        }
    }

    /**
     * Raw SQLiteStatement twin of the method above; the indexes and null checks must match it.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificationEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getOpen() ? 1L: 0L);
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(4, appName);
        }
 
        String pageName = entity.getPageName();
        if (pageName != null) {
            stmt.bindString(5, pageName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key column only, mapping SQL NULL to a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NotificationEntity readEntity(Cursor cursor, int offset) {
        // With offset 2, for example, id is read from column 2, open from 4 and pageName from 6.
        NotificationEntity entity = new NotificationEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.getShort(offset + 2) != 0, // open
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // pageName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NotificationEntity entity, int offset) {
        // Refills an existing instance from the row; appName and pageName become null when their
        // columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setOpen(cursor.getShort(offset + 2) != 0);
        entity.setAppName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPageName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NotificationEntity entity, long rowId) {
        // rowId is the _id SQLite assigned on insert; storing it lets later update or delete calls
        // find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NotificationEntity entity) {
        // Null for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotificationEntity entity) {
        // Dereferences the entity, so callers pass a non-null one. True once an id is set by the
        // caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
