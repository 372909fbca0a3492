/*
 * Maps LatLngEntity track points to the LAT_LNG_ENTITY table through greenDAO's AbstractDao, with
 * bind, read and key callbacks that must follow one column order. It also resolves the
 * mLatLngEntities to-many relation of SportEntity: _querySportEntity_MLatLngEntities returns the
 * points whose L_ID equals a given record id. It does this through one cached query that every
 * thread reuses via a per-thread copy.
 */
package com.lw.commonsdk.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "LAT_LNG_ENTITY".
*/
public class LatLngEntityDao extends AbstractDao<LatLngEntity, Long> {

    public static final String TABLENAME = "LAT_LNG_ENTITY";

    /**
     * Properties of entity LatLngEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Holds the owning sport record's id and is the column the relation query filters on.
         */
        public final static Property LId = new Property(1, Long.class, "lId", false, "L_ID");
        public final static Property Latitude = new Property(2, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, double.class, "longitude", false, "LONGITUDE");
    }

    /**
     * Built on first use by _querySportEntity_MLatLngEntities and then reused. Creation is guarded
     * by synchronized(this).
     */
    private Query<LatLngEntity> sportEntity_MLatLngEntitiesQuery;


    public LatLngEntityDao(DaoConfig config) {
        super(config);
    }
    
    public LatLngEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // L_ID has no foreign key constraint, so points belong to a record only by matching value.
        // AUTOINCREMENT keeps the ids of deleted points from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"LAT_LNG_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"L_ID\" INTEGER," + // 1: lId
                "\"LATITUDE\" REAL NOT NULL ," + // 2: latitude
                "\"LONGITUDE\" REAL NOT NULL );"); // 3: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LAT_LNG_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LatLngEntity entity) {
        // Clearing first means a null id or lId from this entity is sent as NULL, not as a value
        // left from the previous row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long lId = entity.getLId();
        if (lId != null) {
            stmt.bindLong(2, lId);
        }
        // Latitude and longitude are primitive doubles, so they are always bound, and a point
        // built with the empty constructor stores 0.0 for both.
        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getLongitude());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LatLngEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long lId = entity.getLId();
        if (lId != null) {
            stmt.bindLong(2, lId);
        }
        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getLongitude());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this table's block in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LatLngEntity readEntity(Cursor cursor, int offset) {
        // Column i is read at offset + i. With offset 2, for example, lId comes from cursor column
        // 3 and latitude from column 4.
        LatLngEntity entity = new LatLngEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lId
            cursor.getDouble(offset + 2), // latitude
            cursor.getDouble(offset + 3) // longitude
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LatLngEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLatitude(cursor.getDouble(offset + 2));
        entity.setLongitude(cursor.getDouble(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LatLngEntity entity, long rowId) {
        // Gives the inserted point the row id SQLite returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LatLngEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LatLngEntity entity) {
        // Unlike getKey, this does not check the entity for null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "mLatLngEntities" to-many relationship of SportEntity. */
    public List<LatLngEntity> _querySportEntity_MLatLngEntities(Long lId) {
        // The check and build run under the lock so two threads cannot both build the query.
        // eq(null) only creates parameter slot 0, which is filled in below.
        synchronized (this) {
            if (sportEntity_MLatLngEntitiesQuery == null) {
                QueryBuilder<LatLngEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.LId.eq(null));
                sportEntity_MLatLngEntitiesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy tied to this thread, so setting the parameter here
        // cannot change a query another thread is running.
        Query<LatLngEntity> query = sportEntity_MLatLngEntitiesQuery.forCurrentThread();
        // For lId 42 this selects every point with L_ID = 42. The list is empty when no point
        // matches.
        query.setParameter(0, lId);
        return query.list();
    }

}
