/*
 * Turns a "^"-separated list of button states into an "&"-joined list of questionnaire codes.
 * Position i of the input is button i (FACT_L=0, FACT_G=1, LCS=2, TOL=3); any value other than
 * "-1" selects that button. Each selected button's code list is added to the static resultList in
 * order, skipping codes already present. For example, "-1^-1^-1^0" selects only TOL and yields
 * "PWB&FWB&LCS".
 */
package com.caltevan.fg.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷输入显示选项的通用类<br/>
 */
public class QuestionnaireParser {

	/**
	 * 按钮常量配置
	 */
	public static final int FACT_L = 0;

	public static final int FACT_G = 1;

	public static final int LCS = 2;

	public static final int TOL = 3;

	public static final int BUTTON_COUNT = 4;

	public static final int DEFAULT = -1;

	/**
	 * 问卷选项常量配置
	 */
	public static final String QUESTION_SWB_0 = "SWB";

	public static final String QUESTION_EWB_1 = "EWB";

	public static final String QUESTION_PWB_2 = "PWB";

	public static final String QUESTION_FWB_3 = "FWB";

	public static final String QUESTION_LCS_4 = "LCS";

	/**
	 * 问卷选项列表
	 */
	public static final String[] ALL_LIST = { QUESTION_SWB_0, QUESTION_EWB_1,
			QUESTION_PWB_2, QUESTION_FWB_3, QUESTION_LCS_4 };

	public static final String[] FACT_L_LIST = { QUESTION_SWB_0, QUESTION_EWB_1,
			QUESTION_PWB_2, QUESTION_FWB_3, QUESTION_LCS_4 };

	public static final String[] FACT_G_LIST = { QUESTION_SWB_0, QUESTION_EWB_1,
			QUESTION_PWB_2, QUESTION_FWB_3 };

	public static final String[] LCS_LIST = { QUESTION_LCS_4 };

	public static final String[] TOL_LIST = { QUESTION_PWB_2, QUESTION_FWB_3,QUESTION_LCS_4 };

	/**
	 * Replaced by getQuestionsGroup on each call and filled by setResultList; it is shared by all
	 * callers and holds the last call's result.
	 */
	public static List<String> resultList = new ArrayList<String>();


	/**
	 * 输出问卷字符串
	 *  输入形如 -1^-1^-1^0，输出以&连接的问卷选项
	 * @param questionnaire
	 */
	public static String parserQuestionnaire(String questionnaire) {
		// An empty input returns "" before any splitting.
		if("".equals(questionnaire))
			return "";
		else
			return  changeListToString(getQuestionsGroup(resolveQuestionType(questionnaire)));
	}

	/**
	 * 将list转换成字符串输出
	 * @param questionsGroup
     */
	private static String changeListToString(List<String> questionsGroup) {
		String result = "";
		for(int i = 0; i < questionsGroup.size(); i++) {
			result = result + questionsGroup.get(i)+"&";
		}
		if (result.isEmpty()) {
			return result;
		}
		// Drops the final "&"; an empty list gives "" directly, for example for input "-1^-1".
		return result.substring(0,result.length()-1);
	}

	/**
	 * 按^拆分问卷类型
	 *
	 */
	private static List<String> resolveQuestionType(String questionType) {
		// split drops trailing empty fields, so "0^^" gives ["0"] and only button 0 is read.
		String[] tempType = questionType.split("\\^");
		List<String> tempTypeList = new ArrayList<String>();
		for(int i = 0; i < tempType.length; i++) {
			tempTypeList.add(tempType[i]);
		}
		System.out.println("test:tempTypeList = " + tempTypeList);
		return tempTypeList;
	}
	/**
	 * 获取问卷选项集合
	 *
	 * @param questionBtnList    问卷按钮选择集合
	 */
	public static List<String> getQuestionsGroup(List<String> questionBtnList) {
		resultList = new ArrayList<String>();
		for(int i = 0; i < questionBtnList.size(); i++) {
			// Any text other than "-1", including "" or "1", counts as selected, and indices above
			// 3 reach the default case and add nothing. For example, "0^-1^2" gives
			// "SWB&EWB&PWB&FWB&LCS", since LCS was already added by FACT_L.
			if(!questionBtnList.get(i).equals("-1")){
				setResultList(i);
			}
		}
		System.out.println("test: resultList = "+resultList);
		return resultList;
	}

	/**
	 * 将按钮对应的问卷选项加入结果列表
	 *
	 * @param btnType
	 */
	private static void setResultList(int btnType) {

		switch (btnType) {
			case FACT_L:
				for(int i = 0; i < FACT_L_LIST.length; i++) {
					if(!resultList.contains(FACT_L_LIST[i])){
						resultList.add(FACT_L_LIST[i]);
					}
				}
				break;
			case FACT_G:
				for(int i = 0; i < FACT_G_LIST.length; i++) {
					if(!resultList.contains(FACT_G_LIST[i])){
						resultList.add(FACT_G_LIST[i]);
					}
				}
				break;
			case LCS:
				for(int i = 0; i < LCS_LIST.length; i++) {
					if(!resultList.contains(LCS_LIST[i])){
						resultList.add(LCS_LIST[i]);
					}
				}
				break;
			case TOL:
				for(int i = 0; i < TOL_LIST.length; i++) {
					if(!resultList.contains(TOL_LIST[i]))
						resultList.add(TOL_LIST[i]);
				}
				break;
			default:
				break;
		}

	}

}
