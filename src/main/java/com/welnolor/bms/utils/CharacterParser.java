/*
 * Holds one instance created when the class loads; the private constructor stops other code from
 * making more, so getInstance always returns that same object.
 */
package com.welnolor.bms.utils;

/**
 * 汉字转拼音的解析器（单例）。名单页面在排序前取得它，拼音由 jpinyin 的 PinyinHelper 生成。
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    private CharacterParser() {
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }
}
