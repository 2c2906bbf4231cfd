package cn.evvitra.ad.game.inter;

/**
 * 宿主的游戏回调：开始游戏、关闭游戏中心
 */
public interface EvvitraClickCallback {
    void onGameStart();

    void onGameClosed();
}
