/*
 * Maps SelectedCityInfo objects to and from the SELECTED_CITY_INFO SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long stored in the _id column. Column positions are shared by
 * three places: Properties ordinals 0 to 4, the 1-based bind indexes in bindValues (ordinal plus
 * one) and the cursor offsets in readEntity (offset plus ordinal), so they must change together.
 * Null id, name, x and y stay null in both directions, while isHome is always stored as 0 or 1.
 */
package com.example.nzkjcdz.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.nzkjcdz.ui.site.bean.SelectedCityInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SELECTED_CITY_INFO".
*/
public class SelectedCityInfoDao extends AbstractDao<SelectedCityInfo, Long> {

    public static final String TABLENAME = "SELECTED_CITY_INFO";

    /**
     * Properties of entity SelectedCityInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column "_id"; readKey and readEntity read it at offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property X = new Property(2, String.class, "x", false, "X");
        public final static Property Y = new Property(3, String.class, "y", false, "Y");
        /**
         * A primitive boolean, so the column is declared NOT NULL and bindValues always binds it.
         */
        public final static Property IsHome = new Property(4, boolean.class, "isHome", false, "IS_HOME");
    }


    public SelectedCityInfoDao(DaoConfig config) {
        super(config);
    }
    
    public SelectedCityInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so
        // repeated calls do not fail when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY, which in SQLite aliases the rowid, so inserting with an
        // unbound id lets SQLite assign one.
        db.execSQL("CREATE TABLE " + constraint + "\"SELECTED_CITY_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"X\" TEXT," + // 2: x
                "\"Y\" TEXT," + // 3: y
                "\"IS_HOME\" INTEGER NOT NULL );"); // 4: isHome
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SELECTED_CITY_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SelectedCityInfo entity) {
        // The statement is reused between entities and null fields are skipped rather than bound,
        // so without clearing, a null name would keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which lets SQLite generate the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String x = entity.getX();
        if (x != null) {
            stmt.bindString(3, x);
        }
 
        String y = entity.getY();
        if (y != null) {
            stmt.bindString(4, y);
        }
        // isHome is stored as 1 for true and 0 for false.
        stmt.bindLong(5, entity.getIsHome() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SelectedCityInfo entity) {
        // Same binding as the DatabaseStatement variant but for the platform SQLiteStatement; the
        // two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String x = entity.getX();
        if (x != null) {
            stmt.bindString(3, x);
        }
 
        String y = entity.getY();
        if (y != null) {
            stmt.bindString(4, y);
        }
        stmt.bindLong(5, entity.getIsHome() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads at offset + 0 because the entity's columns may start partway into a wider row, for
        // example in a join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SelectedCityInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments are positional (id, name, x, y, isHome) and must follow the column
        // order; any nonzero IS_HOME value reads as true.
        SelectedCityInfo entity = new SelectedCityInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // x
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // y
            cursor.getShort(offset + 4) != 0 // isHome
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SelectedCityInfo entity, int offset) {
        // Refills an existing instance instead of allocating a new one, using the same column
        // mapping as the other readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setX(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setY(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsHome(cursor.getShort(offset + 4) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SelectedCityInfo entity, long rowId) {
        // The rowid returned by the insert becomes the entity's id, so later updates and deletes
        // of this object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SelectedCityInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SelectedCityInfo entity) {
        // Requires a non-null entity; true once an id was set by the caller or assigned by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO issue updates for this entity type.
        return true;
    }
    
}
