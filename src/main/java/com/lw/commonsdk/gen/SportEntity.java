/*
 * Holds one sport session record as a greenDAO entity that can also be sent between Android
 * components as a Parcelable. Its fields carry summary totals, device identity, five time buckets,
 * status ints and two to-many relations, detail rows and coordinate points. The relations load
 * lazily through the DaoSession that __setDaoSession attaches, and that same call enables delete,
 * refresh and update. Writing to and reading from a Parcel must visit the fields in one identical
 * order. The distance and calorie getters prefer the integer small fields, scaled down by 1000,
 * over the stored floats.
 */
package com.lw.commonsdk.gen;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class SportEntity implements Parcelable {
    /**
     * Android rebuilds instances through this creator, which hands each Parcel to the protected
     * Parcel constructor; newArray only allocates an empty typed array.
     */
    public static final Creator<SportEntity> CREATOR = new Creator<SportEntity>() {
        @Override
        public SportEntity createFromParcel(Parcel source) {
            return new SportEntity(source);
        }

        @Override
        public SportEntity[] newArray(int size) {
            return new SportEntity[size];
        }
    };
    /**
     * Boxed so it can be null; it is also the key passed to both relation queries, and writeValue
     * keeps a null intact across a Parcel round trip.
     */
    private Long id;
    private Long time;
    private int type;
    private int duration;
    /**
     * Returned by getDistance only while smallDistance is zero; otherwise it is ignored.
     */
    private float distance;
    private float calories;
    /**
     * The capitalised name is used as it stands in the constructor, the accessors, the Parcel code
     * and the toString label.
     */
    private int Steps;
    private int avgHeartRate;
    private int avgCadence;
    private int maxCadence;
    private int deviceFirm;
    private String deviceName;
    private String deviceMac;
    private String deviceNum;
    private int warmUpEsTime;
    private int fatBurningTime;
    private int aerobicEnduranceTime;
    private int anaerobicTime;
    private int highAerobicEnduranceTime;
    /**
     * Null means not loaded yet, and getSportDetails then queries the DAO; both Parcel readers set
     * it to a new list, so a parceled copy never queries.
     */
    private List<SportDetailsEntity> sportDetails;
    /**
     * Shared by the lazy relation getter getMLatLngEntities and by the plain accessors
     * setLatLngEntities and getLatLngEntities, so a value set by either side is what the other
     * returns.
     */
    private List<LatLngEntity> mLatLngEntities;
    private boolean gone;
    private int sportState;
    private int sportSource;
    /**
     * When nonzero, getDistance returns this value divided by 1000 instead of the distance field.
     */
    private int smallDistance;
    /**
     * When nonzero, getCalories returns this value divided by 1000 instead of the calories field.
     */
    private int smallCalories;
    private int isDelete;
    private int isSync;
    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;
    /**
     * Used for active entity operations.
     */
    private transient SportEntityDao myDao;

    /**
     * Takes every persisted scalar but neither relation list, so both lists start null and load on
     * first access.
     */
    public SportEntity(Long id, Long time, int type, int duration,
                       float distance, float calories, int Steps,
                       int avgHeartRate, int avgCadence, int maxCadence,
                       int deviceFirm, String deviceName, String deviceMac,
                       String deviceNum, int warmUpEsTime, int fatBurningTime,
                       int aerobicEnduranceTime, int anaerobicTime,
                       int highAerobicEnduranceTime,
                       boolean gone, int sportState, int sportSource,
                       int smallDistance, int smallCalories, int isDelete, int isSync) {
        this.id = id;
        this.time = time;
        this.type = type;
        this.duration = duration;
        this.distance = distance;
        this.calories = calories;
        this.Steps = Steps;
        this.avgHeartRate = avgHeartRate;
        this.avgCadence = avgCadence;
        this.maxCadence = maxCadence;
        this.deviceFirm = deviceFirm;
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
        this.deviceNum = deviceNum;
        this.warmUpEsTime = warmUpEsTime;
        this.fatBurningTime = fatBurningTime;
        this.aerobicEnduranceTime = aerobicEnduranceTime;
        this.anaerobicTime = anaerobicTime;
        this.highAerobicEnduranceTime = highAerobicEnduranceTime;
        this.gone = gone;
        this.sportState = sportState;
        this.sportSource = sportSource;
        this.smallDistance = smallDistance;
        this.smallCalories = smallCalories;
        this.isDelete = isDelete;
        this.isSync = isSync;
    }

    /**
     * Leaves id and time null, every number zero and both relations null until set or loaded.
     */
    public SportEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTime() {
        return this.time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public float getDistance() {
        // Prefers smallDistance: 2500 gives 2.5f, while 0 falls back to the stored float, so
        // setDistance has no visible effect once smallDistance is nonzero.
        return getSmallDistance() != 0 ? getSmallDistance() / (float) 1000 : distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getCalories() {
        // Multiplying by 1.0f makes the division floating point, so 1234 gives 1.234f rather than
        // a truncated 1; a zero smallCalories returns the calories field.
        return getSmallCalories() != 0 ? (getSmallCalories() * 1.0f) / (float) 1000.0 : calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public int getSteps() {
        return this.Steps;
    }

    public void setSteps(int Steps) {
        this.Steps = Steps;
    }

    public int getAvgHeartRate() {
        return this.avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public int getAvgCadence() {
        return this.avgCadence;
    }

    public void setAvgCadence(int avgCadence) {
        this.avgCadence = avgCadence;
    }

    public int getDeviceFirm() {
        return this.deviceFirm;
    }

    public void setDeviceFirm(int deviceFirm) {
        this.deviceFirm = deviceFirm;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceMac() {
        return this.deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public int getWarmUpEsTime() {
        return this.warmUpEsTime;
    }

    public void setWarmUpEsTime(int warmUpEsTime) {
        this.warmUpEsTime = warmUpEsTime;
    }

    public int getFatBurningTime() {
        return this.fatBurningTime;
    }

    public void setFatBurningTime(int fatBurningTime) {
        this.fatBurningTime = fatBurningTime;
    }

    public int getAerobicEnduranceTime() {
        return this.aerobicEnduranceTime;
    }

    public void setAerobicEnduranceTime(int aerobicEnduranceTime) {
        this.aerobicEnduranceTime = aerobicEnduranceTime;
    }

    public int getAnaerobicTime() {
        return this.anaerobicTime;
    }

    public void setAnaerobicTime(int anaerobicTime) {
        this.anaerobicTime = anaerobicTime;
    }

    public int getHighAerobicEnduranceTime() {
        return this.highAerobicEnduranceTime;
    }

    public void setHighAerobicEnduranceTime(int highAerobicEnduranceTime) {
        this.highAerobicEnduranceTime = highAerobicEnduranceTime;
    }

    public boolean getGone() {
        return this.gone;
    }

    public void setGone(boolean gone) {
        this.gone = gone;
    }

    public int getSportState() {
        return this.sportState;
    }

    public void setSportState(int sportState) {
        this.sportState = sportState;
    }

    public int getSportSource() {
        return this.sportSource;
    }

    public void setSportSource(int sportSource) {
        this.sportSource = sportSource;
    }

    public int getSmallDistance() {
        return this.smallDistance;
    }

    public void setSmallDistance(int smallDistance) {
        this.smallDistance = smallDistance;
    }

    public int getSmallCalories() {
        return this.smallCalories;
    }

    public void setSmallCalories(int smallCalories) {
        this.smallCalories = smallCalories;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<SportDetailsEntity> getSportDetails() {
        // The query runs outside the lock, and the result is stored only if the field is still
        // null, so two racing callers both end up returning the first stored list.
        if (sportDetails == null) {
            final DaoSession daoSession = this.daoSession;
            // A detached instance, for example one built by a constructor or read from a Parcel
            // and never given a session, cannot resolve the relation and throws here.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SportDetailsEntityDao targetDao = daoSession.getSportDetailsEntityDao();
            List<SportDetailsEntity> sportDetailsNew = targetDao
                    ._querySportEntity_SportDetails(id);
            synchronized (this) {
                if (sportDetails == null) {
                    sportDetails = sportDetailsNew;
                }
            }
        }
        return sportDetails;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetSportDetails() {
        // Synchronized with the assignment in getSportDetails so the next call sees null and runs
        // a fresh query.
        sportDetails = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<LatLngEntity> getMLatLngEntities() {
        // Same double-checked loading as getSportDetails, using the coordinate DAO and the same
        // id.
        if (mLatLngEntities == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LatLngEntityDao targetDao = daoSession.getLatLngEntityDao();
            List<LatLngEntity> mLatLngEntitiesNew = targetDao
                    ._querySportEntity_MLatLngEntities(id);
            synchronized (this) {
                if (mLatLngEntities == null) {
                    mLatLngEntities = mLatLngEntitiesNew;
                }
            }
        }
        return mLatLngEntities;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetMLatLngEntities() {
        mLatLngEntities = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Copying into a local makes the null check and the call use one reference even if
        // __setDaoSession changes the field meanwhile.
        final SportEntityDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        final SportEntityDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        final SportEntityDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears both references, detaching the entity so delete, refresh, update and
        // the lazy relation getters throw.
        myDao = daoSession != null ? daoSession.getSportEntityDao() : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract: readFromParcel and the Parcel constructor read the same
        // positions, which is why maxCadence and deviceNum sit near the end here though declared
        // earlier. Reordering one side alone shifts every later value.
        dest.writeValue(this.id);
        dest.writeValue(this.time);
        dest.writeInt(this.type);
        dest.writeInt(this.duration);
        dest.writeFloat(this.distance);
        dest.writeFloat(this.calories);
        dest.writeInt(this.Steps);
        dest.writeInt(this.avgHeartRate);
        dest.writeInt(this.avgCadence);
        dest.writeInt(this.deviceFirm);
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceMac);
        dest.writeInt(this.warmUpEsTime);
        dest.writeInt(this.fatBurningTime);
        dest.writeInt(this.aerobicEnduranceTime);
        dest.writeInt(this.anaerobicTime);
        dest.writeInt(this.highAerobicEnduranceTime);
        // Writes the relation lists as currently held, without loading them; their elements must
        // be values that Parcel.writeValue can write.
        dest.writeList(this.sportDetails);
        dest.writeList(this.mLatLngEntities);
        // The boolean travels as one byte, and the reader treats any nonzero byte as true.
        dest.writeByte(this.gone ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sportState);
        dest.writeInt(this.sportSource);
        dest.writeInt(this.smallDistance);
        dest.writeInt(this.smallCalories);
        dest.writeInt(this.maxCadence);
        dest.writeString(this.deviceNum);
        dest.writeInt(this.isDelete);
        dest.writeInt(this.isSync);
    }

    /**
     * Overwrites the fields of an existing instance in the same order the writer used; daoSession
     * and myDao are not touched, so an attached instance stays attached.
     */
    public void readFromParcel(Parcel source) {
        this.id = (Long) source.readValue(Long.class.getClassLoader());
        this.time = (Long) source.readValue(Long.class.getClassLoader());
        this.type = source.readInt();
        this.duration = source.readInt();
        this.distance = source.readFloat();
        this.calories = source.readFloat();
        this.Steps = source.readInt();
        this.avgHeartRate = source.readInt();
        this.avgCadence = source.readInt();
        this.deviceFirm = source.readInt();
        this.deviceName = source.readString();
        this.deviceMac = source.readString();
        this.warmUpEsTime = source.readInt();
        this.fatBurningTime = source.readInt();
        this.aerobicEnduranceTime = source.readInt();
        this.anaerobicTime = source.readInt();
        this.highAerobicEnduranceTime = source.readInt();
        // A fresh list replaces any loaded relation before readList fills it, so the relation is
        // non-null afterwards and will not be queried.
        this.sportDetails = new ArrayList<SportDetailsEntity>();
        source.readList(this.sportDetails, SportDetailsEntity.class.getClassLoader());
        this.mLatLngEntities = new ArrayList<LatLngEntity>();
        source.readList(this.mLatLngEntities, LatLngEntity.class.getClassLoader());
        this.gone = source.readByte() != 0;
        this.sportState = source.readInt();
        this.sportSource = source.readInt();
        this.smallDistance = source.readInt();
        this.smallCalories = source.readInt();
        this.maxCadence = source.readInt();
        this.deviceNum = source.readString();
        this.isDelete = source.readInt();
        this.isSync = source.readInt();
    }

    /**
     * Repeats readFromParcel field for field, so any change to the Parcel layout must be made
     * here, there and in writeToParcel together. No session is restored, so the copy is detached
     * until __setDaoSession is called.
     */
    protected SportEntity(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.time = (Long) in.readValue(Long.class.getClassLoader());
        this.type = in.readInt();
        this.duration = in.readInt();
        this.distance = in.readFloat();
        this.calories = in.readFloat();
        this.Steps = in.readInt();
        this.avgHeartRate = in.readInt();
        this.avgCadence = in.readInt();
        this.deviceFirm = in.readInt();
        this.deviceName = in.readString();
        this.deviceMac = in.readString();
        this.warmUpEsTime = in.readInt();
        this.fatBurningTime = in.readInt();
        this.aerobicEnduranceTime = in.readInt();
        this.anaerobicTime = in.readInt();
        this.highAerobicEnduranceTime = in.readInt();
        this.sportDetails = new ArrayList<SportDetailsEntity>();
        in.readList(this.sportDetails, SportDetailsEntity.class.getClassLoader());
        this.mLatLngEntities = new ArrayList<LatLngEntity>();
        in.readList(this.mLatLngEntities, LatLngEntity.class.getClassLoader());
        this.gone = in.readByte() != 0;
        this.sportState = in.readInt();
        this.sportSource = in.readInt();
        this.smallDistance = in.readInt();
        this.smallCalories = in.readInt();
        this.maxCadence = in.readInt();
        this.deviceNum = in.readString();
        this.isDelete = in.readInt();
        this.isSync = in.readInt();
    }

    @Override
    public String toString() {
        // Prints the raw distance and calories fields rather than the getter values, shows
        // relations only as already loaded without querying, and leaves out maxCadence, deviceNum,
        // isDelete and isSync.
        return "SportEntity{" +
                "id=" + id +
                ", time=" + time +
                ", type=" + type +
                ", duration=" + duration +
                ", distance=" + distance +
                ", calories=" + calories +
                ", Steps=" + Steps +
                ", avgHeartRate=" + avgHeartRate +
                ", avgCadence=" + avgCadence +
                ", deviceFirm=" + deviceFirm +
                ", deviceName='" + deviceName + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                ", warmUpEsTime=" + warmUpEsTime +
                ", fatBurningTime=" + fatBurningTime +
                ", aerobicEnduranceTime=" + aerobicEnduranceTime +
                ", anaerobicTime=" + anaerobicTime +
                ", highAerobicEnduranceTime=" + highAerobicEnduranceTime +
                ", sportDetails=" + sportDetails +
                ", mLatLngEntities=" + mLatLngEntities +
                ", gone=" + gone +
                ", sportState=" + sportState +
                ", sportSource=" + sportSource +
                ", smallDistance=" + smallDistance +
                ", smallCalories=" + smallCalories +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                '}';
    }

    public String getDeviceNum() {
        return this.deviceNum;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public int getIsDelete() {
        return this.isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsSync() {
        return this.isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    /**
     * Writes the same field the lazy relation uses, so a non-null list set here stops
     * getMLatLngEntities from querying.
     */
    public void setLatLngEntities(List<LatLngEntity> mLatLngEntities) {
        this.mLatLngEntities = mLatLngEntities;
    }

    public List<LatLngEntity> getLatLngEntities() {
        // Never queries and never throws when detached; a null field yields a new empty list that
        // is not stored, so items added to it are lost.
        if (mLatLngEntities != null) {
            return mLatLngEntities;
        } else {
            return new ArrayList<>();
        }
    }

    public int getMaxCadence() {
        return this.maxCadence;
    }

    public void setMaxCadence(int maxCadence) {
        this.maxCadence = maxCadence;
    }

}
