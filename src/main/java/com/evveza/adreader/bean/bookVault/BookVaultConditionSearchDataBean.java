package com.evveza.adreader.bean.bookVault;

/** A book-vault filter search result (classify/search) as the read-history contract passes it; no code reads a member of it. */
public class BookVaultConditionSearchDataBean {
}
