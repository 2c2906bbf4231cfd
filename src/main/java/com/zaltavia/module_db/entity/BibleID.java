package com.zaltavia.module_db.entity;

/** A book of the bible (table "BibleID" of the shipped bible.db): number, full name, testament (0 old, 1 new), chapter count. */
public class BibleID {
    private Long sn;
    private String fullName;
    private Integer newOrOld;
    private Integer chapterNumber;

    public BibleID() {
    }

    public BibleID(Long sn, String fullName, Integer newOrOld, Integer chapterNumber) {
        this.sn = sn;
        this.fullName = fullName;
        this.newOrOld = newOrOld;
        this.chapterNumber = chapterNumber;
    }

    public Long getSn() {
        return sn;
    }

    public void setSn(Long sn) {
        this.sn = sn;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public Integer getNewOrOld() {
        return newOrOld;
    }

    public void setNewOrOld(Integer newOrOld) {
        this.newOrOld = newOrOld;
    }

    public Integer getChapterNumber() {
        return chapterNumber;
    }

    public void setChapterNumber(Integer chapterNumber) {
        this.chapterNumber = chapterNumber;
    }
}
