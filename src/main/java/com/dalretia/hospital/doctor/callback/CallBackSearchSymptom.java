/*
 * Single-method listener that hands the search result to implementers as one string.
 */
package com.dalretia.hospital.doctor.callback;

/**
 * 智能自诊：搜索到的症状
 */
public interface CallBackSearchSymptom {
    void searchResultData(String result);
}
