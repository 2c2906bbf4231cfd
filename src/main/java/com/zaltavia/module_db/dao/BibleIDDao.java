package com.zaltavia.module_db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.zaltavia.module_db.entity.BibleID;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "BibleID" (the books), as greenDAO's generator writes it. */
public class BibleIDDao extends AbstractDao<BibleID, Long> {

    public static final String TABLENAME = "BibleID";

    public static class Properties {
        public final static Property Sn = new Property(0, Long.class, "sn", true, "SN");
        public final static Property FullName = new Property(1, String.class, "fullName", false, "FullName");
        public final static Property NewOrOld = new Property(2, Integer.class, "newOrOld", false, "NewOrOld");
        public final static Property ChapterNumber = new Property(3, Integer.class, "chapterNumber", false, "ChapterNumber");
    }

    public BibleIDDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"BibleID\" (\"SN\" INTEGER PRIMARY KEY ,"
                + "\"FullName\" TEXT,\"NewOrOld\" INTEGER,\"ChapterNumber\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BibleID\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BibleID entity) {
        stmt.clearBindings();
        if (entity.getSn() != null) stmt.bindLong(1, entity.getSn());
        if (entity.getFullName() != null) stmt.bindString(2, entity.getFullName());
        if (entity.getNewOrOld() != null) stmt.bindLong(3, entity.getNewOrOld());
        if (entity.getChapterNumber() != null) stmt.bindLong(4, entity.getChapterNumber());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BibleID entity) {
        stmt.clearBindings();
        if (entity.getSn() != null) stmt.bindLong(1, entity.getSn());
        if (entity.getFullName() != null) stmt.bindString(2, entity.getFullName());
        if (entity.getNewOrOld() != null) stmt.bindLong(3, entity.getNewOrOld());
        if (entity.getChapterNumber() != null) stmt.bindLong(4, entity.getChapterNumber());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public BibleID readEntity(Cursor cursor, int offset) {
        BibleID entity = new BibleID();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BibleID entity, int offset) {
        entity.setSn(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setFullName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNewOrOld(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setChapterNumber(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(BibleID entity, long rowId) {
        entity.setSn(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BibleID entity) {
        return entity != null ? entity.getSn() : null;
    }

    @Override
    public boolean hasKey(BibleID entity) {
        return entity.getSn() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
