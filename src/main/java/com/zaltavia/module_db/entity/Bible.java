package com.zaltavia.module_db.entity;

/** A verse of the bible (table "Bible" of the shipped bible.db): book number, chapter, verse (both from 1) and text. */
public class Bible {
    private Integer volumeSN;
    private Integer chapterSN;
    private Integer verseSN;
    private String lection;

    public Bible() {
    }

    public Bible(Integer volumeSN, Integer chapterSN, Integer verseSN, String lection) {
        this.volumeSN = volumeSN;
        this.chapterSN = chapterSN;
        this.verseSN = verseSN;
        this.lection = lection;
    }

    public Integer getVolumeSN() {
        return volumeSN;
    }

    public void setVolumeSN(Integer volumeSN) {
        this.volumeSN = volumeSN;
    }

    public Integer getChapterSN() {
        return chapterSN;
    }

    public void setChapterSN(Integer chapterSN) {
        this.chapterSN = chapterSN;
    }

    public Integer getVerseSN() {
        return verseSN;
    }

    public void setVerseSN(Integer verseSN) {
        this.verseSN = verseSN;
    }

    public String getLection() {
        return lection;
    }

    public void setLection(String lection) {
        this.lection = lection;
    }
}
