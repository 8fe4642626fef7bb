package com.yy.webgame.runtime.none;

import android.app.Activity;
import android.view.View;

import java.util.Map;

/**
 * 该类代表了一个游戏运行时环境。
 */
public interface GameRuntime {
  /**
   * 设置一个实时监听器
   * @param listener 实时监听器
   */
  void setListener(RuntimeListener listener);

  /**
   * 获取当前设置的实时监听器
   * @return 如果没有则返回空
   */
  RuntimeListener getListener();

  /**
   * 加载游戏
   * @param context 安卓系统的进程环境
   * @param bundle 加载游戏的参数
   * @return 游戏加载成功时为true，否则返回false
   */
  boolean launch(Activity context, Map<String, Object> bundle);

  /**
   * 当安卓系统进入后台之后，可以让游戏即时的作出一些反应
   */
  void pause();

  /**
   * 当安卓系统进入前台之后，可以让游戏即时作出一些反应
   */
  void resume();

  /**
   * 由游戏JavaScript文件的形式来创建一个新的游戏
   *
   * @param scriptFilePath 游戏JavaScript文件路径
   */
  void loadScript(String scriptFilePath);

  /**
   * 发送消息且不需要得到响应
   * @param messageType 消息类型
   * @param messageBody 消息内容
   * @param receiveType 消息通道
   */
  void sendMessage(String messageType, Map<String, Object> messageBody, int receiveType);

  /**
   * 游戏运行时的根视图
   * @return 游戏运行时的根视图
   */
  View getRootView();

  /**
   * 开始游戏
   */
  void startGame();

  /**
   * 暂停或者重新开始游戏
   *
   * @param isPause 当这个值为true的时候，暂停游戏，否则重新开启暂停了的游戏
   */
  void setPaused(boolean isPause);

  /**
   * 在这个游戏运行时中执行
   * @param runnable 需要执行的任务
   */
  void post(Runnable runnable);
}
