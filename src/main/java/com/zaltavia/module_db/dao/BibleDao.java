package com.zaltavia.module_db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.zaltavia.module_db.entity.Bible;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table "Bible" (the verses; no primary key), as greenDAO's generator writes it. */
public class BibleDao extends AbstractDao<Bible, Void> {

    public static final String TABLENAME = "Bible";

    public static class Properties {
        public final static Property VolumeSN = new Property(0, Integer.class, "volumeSN", false, "VolumeSN");
        public final static Property ChapterSN = new Property(1, Integer.class, "chapterSN", false, "ChapterSN");
        public final static Property VerseSN = new Property(2, Integer.class, "verseSN", false, "VerseSN");
        public final static Property Lection = new Property(3, String.class, "lection", false, "Lection");
    }

    public BibleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"Bible\" (\"VolumeSN\" INTEGER,"
                + "\"ChapterSN\" INTEGER,\"VerseSN\" INTEGER,\"Lection\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Bible\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Bible entity) {
        stmt.clearBindings();
        if (entity.getVolumeSN() != null) stmt.bindLong(1, entity.getVolumeSN());
        if (entity.getChapterSN() != null) stmt.bindLong(2, entity.getChapterSN());
        if (entity.getVerseSN() != null) stmt.bindLong(3, entity.getVerseSN());
        if (entity.getLection() != null) stmt.bindString(4, entity.getLection());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Bible entity) {
        stmt.clearBindings();
        if (entity.getVolumeSN() != null) stmt.bindLong(1, entity.getVolumeSN());
        if (entity.getChapterSN() != null) stmt.bindLong(2, entity.getChapterSN());
        if (entity.getVerseSN() != null) stmt.bindLong(3, entity.getVerseSN());
        if (entity.getLection() != null) stmt.bindString(4, entity.getLection());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public Bible readEntity(Cursor cursor, int offset) {
        Bible entity = new Bible();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Bible entity, int offset) {
        entity.setVolumeSN(cursor.isNull(offset) ? null : cursor.getInt(offset));
        entity.setChapterSN(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setVerseSN(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLection(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Void updateKeyAfterInsert(Bible entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(Bible entity) {
        return null;
    }

    @Override
    public boolean hasKey(Bible entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
