/*
 * Contract for any class that can hand out its TitleWidget.
 */
package com.mirator.inkanet.custom;

/**
 * 拥有titleWidget的接口
 *
 */
public interface ITitleWidget {
    public TitleWidget getTitleWidget();
}
