package com.pelvonor.chat.db;

/**
 * Access point for the search history, handed out by AppHelper.getSearchHistoryDao(); the
 * queries themselves live in ChatRepository.
 */
public class SearchHistoryDao {
}
