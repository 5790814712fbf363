package com.rendavan.android.phrasebook;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Locale;

public class PhraseSuggestionProvider extends ContentProvider{
	
	public static final Uri searchUri = Uri.parse("content://" 
			 + "com.rendavan.android.phrasebook.ap.bc.search_suggestion_provider" +"/search");
	
	private static final String[] columns = new String[] { "_id", // must include this column
			SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_2, SearchManager.SUGGEST_COLUMN_INTENT_DATA,};
    
	private static final UriMatcher uriMatcher;
    
    static {
            uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            uriMatcher.addURI("com.rendavan.android.phrasebook.ap.bc.search_suggestion_provider", SearchManager.SUGGEST_URI_PATH_QUERY, 1);
            // Both the bare suggestion path and one with the typed text as a further segment map
            // to code 1.
            uriMatcher.addURI("com.rendavan.android.phrasebook.ap.bc.search_suggestion_provider", SearchManager.SUGGEST_URI_PATH_QUERY + "/*", 1);
    }
    
    /*  This needs to return the type of search result that the ContentProvider has been queried
     *  for. Here we know it is a search suggestion requested through the
     *  SearchManager.SUGGEST_URI_PATH_QUERY URI, and so we return the MIME type SUGGEST_MIME_TYPE.
     */
    @Override
	public String getType(Uri uri) {
		
		switch (uriMatcher.match(uri)) {
	    case 1:
		    return SearchManager.SUGGEST_MIME_TYPE;
	    
		default:
		     throw new IllegalArgumentException("Unknown URL " + uri);
		}
	}
    
    @Override
	public boolean onCreate() {
		return true;
	}

    /**
     * The search manager queries our Content Provider for specific suggestions through
     * query Uris, and so this method needs to check which kind of query it is being asked to
     * perform, find suggestions that match the provide query string, and return them.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (uriMatcher.match(uri)) {
            case 1:
                // Return a cursor with one row per English phrase that contains the keyword,
                // paired with its translation.
            	MatrixCursor cursor = new MatrixCursor(columns,1);
            	// Lowercasing both sides with a fixed locale makes the match case-insensitive
            	// whatever the device locale is, so "Hello" is found by "hel".
            	String query = uri.getPathSegments().size() > 1 ? uri.getLastPathSegment().toLowerCase(Locale.US) : "";

            	for (int i=0 ; i < getContext().getResources().getStringArray(R.array.english).length; i++){
            		
            		String englishString=(getContext().getResources().getStringArray(R.array.english)[i]);
            		// The tagalog array is read by the same index, so it must hold a translation
            		// at each english position and be at least as long.
            		String tagalogString=(getContext().getResources().getStringArray(R.array.tagalog)[i]);
            		// An empty query is contained in every string, so it matches every phrase.
            		if (englishString.toLowerCase(Locale.US).contains(query) ){
            			// Both _id and the intent data carry the phrase's position, so a match at
            			// index 3 gives the row "3", phrase, translation, "3".
            			cursor.addRow(new String[] {
        			             Integer.toString(i),
        			             englishString,
        			             tagalogString,
        			             Integer.toString(i)
        			     });
            		}
            	}
            	
            	return cursor;
                
            default:
                    throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
    }
    
 // Write operations are not supported.
 @Override
 public int delete(Uri uri, String selection, String[] selectionArgs) {
         throw new UnsupportedOperationException();
 }
 
 @Override
 public Uri insert(Uri uri, ContentValues values) {
         throw new UnsupportedOperationException();
 }

 @Override
 public int update(Uri uri, ContentValues values, String selection,
                 String[] selectionArgs) {
         throw new UnsupportedOperationException();
 }
}
