/*
 * Exercises the phrase search-suggestion content provider through the application's
 * ContentResolver under Robolectric. It checks case-insensitive matching with translations, the
 * no-match and unfiltered cases, the MIME type, rejection of unknown URIs and refusal of writes.
 * Every test builds its URIs from the shared suggestion URI, so that authority must match the
 * provider's.
 */
package com.rendavan.android.phrasebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhraseSuggestionProviderTest {

	/**
	 * The path segment after the query path carries the typed text; with no segment, the provider
	 * is expected to return all twelve phrases.
	 */
	private static final String suggestUri = "content://"
			+ "com.rendavan.android.phrasebook.ap.bc.search_suggestion_provider/" + SearchManager.SUGGEST_URI_PATH_QUERY;

	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	@Test
	public void suggestsEachPhraseContainingTheTypedTextWithItsTranslation() {
		// The mixed-case "gOOd" must still match "Good morning" and "Goodbye", so matching ignores
		// case; four rows come back, the first with id 1 and the last with id 9.
		try (Cursor cursor = resolver.query(Uri.parse(suggestUri + "/gOOd"), null, null, null, null)) {
			assertEquals(4, cursor.getCount());
			cursor.moveToFirst();
			assertEquals("1", cursor.getString(cursor.getColumnIndexOrThrow("_id")));
			assertEquals("Good morning", cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)));
			assertEquals("Magandang umaga", cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_2)));
			// The intent data repeats the _id, so choosing a suggestion passes that row's id on
			// with the search intent.
			assertEquals("1", cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_INTENT_DATA)));
			cursor.moveToLast();
			// Reading by positions 0 to 2 fixes the column order as id, first text, then second
			// text.
			assertEquals("9", cursor.getString(0));
			assertEquals("Goodbye", cursor.getString(1));
			assertEquals("Paalam", cursor.getString(2));
		}
		try (Cursor cursor = resolver.query(Uri.parse(suggestUri + "/xyz"), null, null, null, null)) {
			// A query with no match must give an empty cursor, not null.
			assertEquals(0, cursor.getCount());
		}
		try (Cursor cursor = resolver.query(Uri.parse(suggestUri), null, null, null, null)) {
			assertEquals(12, cursor.getCount());
		}
	}

	@Test
	public void givesTheSuggestionMimeTypeAndRefusesUnknownUris() {
		assertEquals(SearchManager.SUGGEST_MIME_TYPE, resolver.getType(Uri.parse(suggestUri + "/hel")));
		// Same authority but a path other than the suggestion path, so both getType and query must
		// throw IllegalArgumentException.
		Uri unknown = Uri.parse("content://com.rendavan.android.phrasebook.ap.bc.search_suggestion_provider/phrases");
		assertThrows(IllegalArgumentException.class, () -> resolver.getType(unknown));
		assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
	}

	@Test
	public void refusesWrites() {
		// Insert, update and delete must each throw UnsupportedOperationException, keeping the
		// provider read-only.
		Uri uri = Uri.parse(suggestUri);
		assertThrows(UnsupportedOperationException.class, () -> resolver.insert(uri, new ContentValues()));
		assertThrows(UnsupportedOperationException.class, () -> resolver.update(uri, new ContentValues(), null, null));
		assertThrows(UnsupportedOperationException.class, () -> resolver.delete(uri, null, null));
	}
}
