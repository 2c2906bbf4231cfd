package cn.evvitra.ad.game.inter;

/**
 * 宿主的游玩时长回调
 */
public interface EvvitraGamePlayTimeCallback {
    void gamePlayTimeCallback(String gameId, int seconds);
}
