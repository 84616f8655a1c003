/*
 * Maps MessageDBInfo objects, each holding a message id string, to the MESSAGE_DBINFO table with
 * an autoincrement _id and an MSG_ID text column. The bind methods copy the two fields into SQL
 * parameters, and the read methods turn a cursor row back into an entity. The key methods let
 * greenDAO track and update stored rows by their _id.
 */
package com.example.nzkjcdz.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.nzkjcdz.ui.msg.bean.MessageDBInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MESSAGE_DBINFO".
*/
public class MessageDBInfoDao extends AbstractDao<MessageDBInfo, Long> {

    public static final String TABLENAME = "MESSAGE_DBINFO";

    /**
     * Properties of entity MessageDBInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Property names such as MsgId are used in query builder conditions; the column name
         * MSG_ID is the one the CREATE statement uses.
         */
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "MSG_ID");
    }


    public MessageDBInfoDao(DaoConfig config) {
        super(config);
    }
    
    public MessageDBInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_DBINFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_ID\" TEXT);"); // 1: msgId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails; DaoMaster's dev helper passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_DBINFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageDBInfo entity) {
        // Clear before binding: a null msgId leaves parameter 2 unbound, and that reaches SQLite
        // as NULL only because the old bindings were cleared.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageDBInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageDBInfo readEntity(Cursor cursor, int offset) {
        // Column offset+1 reads as null when MSG_ID is NULL, so an entity saved with no msgId
        // comes back with getMsgId() null rather than an empty string.
        MessageDBInfo entity = new MessageDBInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // msgId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageDBInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MessageDBInfo entity, long rowId) {
        // rowId is SQLite's new row id. Storing it makes hasKey true, so a later save updates this
        // row instead of inserting a copy.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MessageDBInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageDBInfo entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
