/*
 * Maps SportDetailsEntity objects to rows of the SPORT_DETAILS_ENTITY SQLite table through
 * greenDAO's AbstractDao. greenDAO calls createTable and dropTable when the schema is built or
 * removed, bindValues when an entity is written, and readKey or readEntity when a row comes back
 * in a cursor. A column's Property ordinal, its place in CREATE TABLE, its bind index (ordinal
 * plus one) and its cursor offset must all agree. _querySportEntity_SportDetails returns every
 * detail row whose S_ID equals a given value, using one query that is built lazily and then shared
 * across threads.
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
 * DAO for table "SPORT_DETAILS_ENTITY".
*/
public class SportDetailsEntityDao extends AbstractDao<SportDetailsEntity, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "SPORT_DETAILS_ENTITY";

    /**
     * Properties of entity SportDetailsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its column ordinal (the cursor offset used in readEntity), its Java
         * field name and its column name; the true flag marks Id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * SId is a Long, so unlike the primitive columns it may be NULL; it is the column the
         * sportDetails query filters on.
         */
        public final static Property SId = new Property(1, Long.class, "sId", false, "S_ID");
        /**
         * float fields map to REAL NOT NULL columns and int fields to INTEGER NOT NULL columns.
         */
        public final static Property Calories = new Property(2, float.class, "calories", false, "CALORIES");
        public final static Property Distance = new Property(3, float.class, "distance", false, "DISTANCE");
        public final static Property Duration = new Property(4, int.class, "duration", false, "DURATION");
        public final static Property HeartRate = new Property(5, int.class, "heartRate", false, "HEART_RATE");
        public final static Property Steps = new Property(6, int.class, "steps", false, "STEPS");
        public final static Property Pace = new Property(7, int.class, "pace", false, "PACE");
        public final static Property SmallDistance = new Property(8, int.class, "smallDistance", false, "SMALL_DISTANCE");
    }

    /**
     * Null until the first _querySportEntity_SportDetails call builds it; reads and writes of this
     * field are guarded by synchronized(this).
     */
    private Query<SportDetailsEntity> sportEntity_SportDetailsQuery;


    public SportDetailsEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the base class; this DAO keeps no reference of its own and does not
     * override attachEntity.
     */
    public SportDetailsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only this table declares AUTOINCREMENT on _id, so SQLite never hands out an id that a
        // deleted row once had.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_DETAILS_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"S_ID\" INTEGER," + // 1: sId
                "\"CALORIES\" REAL NOT NULL ," + // 2: calories
                "\"DISTANCE\" REAL NOT NULL ," + // 3: distance
                "\"DURATION\" INTEGER NOT NULL ," + // 4: duration
                "\"HEART_RATE\" INTEGER NOT NULL ," + // 5: heartRate
                "\"STEPS\" INTEGER NOT NULL ," + // 6: steps
                "\"PACE\" INTEGER NOT NULL ," + // 7: pace
                "\"SMALL_DISTANCE\" INTEGER NOT NULL );"); // 8: smallDistance
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_DETAILS_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportDetailsEntity entity) {
        // Statements are reused, so old bindings must be cleared; otherwise, inserting an entity
        // with a null id right after one with id 5 would bind 5 again instead of leaving the
        // parameter NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so the column gets NULL and SQLite assigns the next rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long sId = entity.getSId();
        if (sId != null) {
            stmt.bindLong(2, sId);
        }
        // Bind indexes are 1-based, one above the Property ordinal: calories has ordinal 2 and is
        // bound at 3.
        stmt.bindDouble(3, entity.getCalories());
        stmt.bindDouble(4, entity.getDistance());
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getHeartRate());
        stmt.bindLong(7, entity.getSteps());
        stmt.bindLong(8, entity.getPace());
        stmt.bindLong(9, entity.getSmallDistance());
    }

    /**
     * Same bindings for the Android SQLiteStatement type; when a column changes, both overloads
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SportDetailsEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long sId = entity.getSId();
        if (sId != null) {
            stmt.bindLong(2, sId);
        }
        stmt.bindDouble(3, entity.getCalories());
        stmt.bindDouble(4, entity.getDistance());
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getHeartRate());
        stmt.bindLong(7, entity.getSteps());
        stmt.bindLong(8, entity.getPace());
        stmt.bindLong(9, entity.getSmallDistance());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; the key sits there and reads
        // as null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SportDetailsEntity readEntity(Cursor cursor, int offset) {
        // Primitive columns are read without an isNull check because the schema declares them NOT
        // NULL; the arguments follow the column ordinals 0 to 8.
        SportDetailsEntity entity = new SportDetailsEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // sId
            cursor.getFloat(offset + 2), // calories
            cursor.getFloat(offset + 3), // distance
            cursor.getInt(offset + 4), // duration
            cursor.getInt(offset + 5), // heartRate
            cursor.getInt(offset + 6), // steps
            cursor.getInt(offset + 7), // pace
            cursor.getInt(offset + 8) // smallDistance
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SportDetailsEntity entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same offsets as
        // the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCalories(cursor.getFloat(offset + 2));
        entity.setDistance(cursor.getFloat(offset + 3));
        entity.setDuration(cursor.getInt(offset + 4));
        entity.setHeartRate(cursor.getInt(offset + 5));
        entity.setSteps(cursor.getInt(offset + 6));
        entity.setPace(cursor.getInt(offset + 7));
        entity.setSmallDistance(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SportDetailsEntity entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY its value is the SQLite rowid, so the rowid returned
        // by the insert becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SportDetailsEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SportDetailsEntity entity) {
        // Needs a non-null entity; it is true only once an id has been set, for example by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update and refresh these entities.
        return true;
    }
    
    /** Internal query to resolve the "sportDetails" to-many relationship of SportEntity. */
    public List<SportDetailsEntity> _querySportEntity_SportDetails(Long sId) {
        // Locking on the DAO means that only one thread builds the query and stores it in the
        // field.
        synchronized (this) {
            if (sportEntity_SportDetailsQuery == null) {
                QueryBuilder<SportDetailsEntity> queryBuilder = queryBuilder();
                // eq(null) creates parameter slot 0 as a placeholder, and each call fills it in.
                queryBuilder.where(Properties.SId.eq(null));
                sportEntity_SportDetailsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own Query instance, so setting a parameter on one
        // thread does not change another's.
        Query<SportDetailsEntity> query = sportEntity_SportDetailsQuery.forCurrentThread();
        // Fills the S_ID placeholder: for sId 7, the query returns every row whose S_ID is 7.
        query.setParameter(0, sId);
        // Loads all matching rows at once; the list is empty when none match.
        return query.list();
    }

}
