/*
 * Receives the picked adapter item and its index; ChoiceDialog calls it just before dismissing.
 */
package com.welvivo.inter;

/**
 * 列表选择回调：选中的对象及其位置
 */
public interface ItemChoice {
    void onChoice(Object o, int index);
}
