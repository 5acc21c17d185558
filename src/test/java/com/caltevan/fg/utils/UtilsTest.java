/*
 * Robolectric tests check the utility helpers: writing, appending, reading and merging files,
 * cleaning JSON text and reading its fields, the questionnaire parser, and the preference store.
 * MyPreference keeps a static singleton in its prefer field. The tests clear that field by
 * reflection so each test gets a new instance bound to the current application.
 */
package com.caltevan.fg.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void forgetPreferenceSingleton() {
		ReflectionHelpers.setStaticField(MyPreference.class, "prefer", null);
	}

	@Test
	public void fileUtilWritesAppendsReadsAndMerges() throws Exception {
		// The nested directory does not exist yet, so the first write must create it.
		String dir = new File(tmp.getRoot(), "sub/dir").getPath();
		// Non-ASCII letters check that the named charset is used both ways; false overwrites the
		// file and true appends to it.
		assertTrue(FileUtil.writeStringToFile(dir, "a.txt", "h\u00e9llo", "UTF-8", false));
		assertTrue(FileUtil.writeStringToFile(dir, "a.txt", " w\u00f6rld", "UTF-8", true));
		assertEquals("h\u00e9llo w\u00f6rld", FileUtil.readFileToString(dir, "a.txt", "UTF-8"));
		assertTrue(FileUtil.writeStringToFile(dir, "a.txt", "new", "UTF-8", false));
		assertEquals("new", FileUtil.readFileToString(dir, "a.txt", "UTF-8"));

		File b = tmp.newFile("b.txt");
		FileUtil.writeFileToFile(b, "+b", "UTF-8", false);
		File out = tmp.newFile("out.txt");
		FileUtil.writeFileToFile(out, "old", "UTF-8", false);
		// With append false, out's old text is replaced by the inputs in list order, giving new+b.
		assertTrue(FileUtil.mergeFilesToOneFile(Arrays.asList(new File(dir, "a.txt"), b), out, "UTF-8", false));
		assertEquals("new+b", FileUtil.readFileToString(out, "UTF-8"));
	}

	@Test
	public void jsonUtilCleansTextAndReadsFields() throws Exception {
		// Text without JSON gives an empty string; text before the brace is dropped and null
		// becomes an empty string.
		assertEquals("", JsonUtil.string2json(""));
		assertEquals("", JsonUtil.string2json("no json"));
		String json = JsonUtil.string2json("data={\"name\":null,\"age\":7}");
		assertEquals("{\"name\":\"\",\"age\":7}", json);
		JSONObject obj = new JSONObject(json);
		// Missing keys read as an empty string or 0, and a number can also be read as its text.
		assertEquals("", JsonUtil.getString(obj, "name"));
		assertEquals(7, JsonUtil.getInt(obj, "age"));
		assertEquals("7", JsonUtil.getString(obj, "age"));
		assertEquals("", JsonUtil.getString(obj, "missing"));
		assertEquals(0, JsonUtil.getInt(obj, "missing"));
	}

	@Test
	public void questionnaireParserJoinsTheChosenGroups() {
		// each call starts from no groups
		assertEquals("PWB&FWB&LCS", QuestionnaireParser.parserQuestionnaire("-1^-1^-1^0"));
		// Answers are separated by ^; input that is all -1, or empty, gives an empty string.
		assertEquals("SWB&EWB&PWB&FWB", QuestionnaireParser.parserQuestionnaire("-1^1^-1^-1"));
		assertEquals("LCS&PWB&FWB", QuestionnaireParser.parserQuestionnaire("-1^-1^2^3"));
		assertEquals("", QuestionnaireParser.parserQuestionnaire("-1^-1^-1^-1"));
		assertEquals("", QuestionnaireParser.parserQuestionnaire(""));
	}

	@Test
	public void myPreferenceStoresValuesInTheAppPreferences() {
		// Cleared so getInstance builds a new singleton; a second call must return that same
		// object.
		ReflectionHelpers.setStaticField(MyPreference.class, "prefer", null);
		Context app = RuntimeEnvironment.getApplication();
		MyPreference pref = MyPreference.getInstance(app);
		assertSame(pref, MyPreference.getInstance(app));
		assertEquals("0", pref.getBestScore());
		assertEquals("0", pref.getBestScore2());
		assertEquals("Default_Value", pref.getVersion());
		assertFalse(pref.getDownloadPath());
		assertFalse(pref.isBackup());
		assertEquals("", pref.getPassword());

		pref.storeBestScore("12");
		pref.storeBestScore2("34");
		pref.storeVersion("2.0");
		// Storing an empty version or password leaves the earlier value, as the reads below show.
		pref.storeVersion("");
		pref.storeDownloadPath(true);
		pref.storeIsBackup(true);
		pref.storePassword("secret");
		pref.storePassword("");
		assertEquals("12", pref.getBestScore());
		assertEquals("34", pref.getBestScore2());
		assertEquals("2.0", pref.getVersion());
		assertTrue(pref.getDownloadPath());
		assertTrue(pref.isBackup());
		assertEquals("secret", pref.getPassword());
		// Values live in the shared preferences named after the package, under keys such as
		// bestScore.
		assertEquals("12", app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE)
				.getString("bestScore", null));
	}
}
