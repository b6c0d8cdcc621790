/*
 * Builds one SQL selection from several clauses, each wrapped in parentheses and joined with AND,
 * while the ? arguments are collected in the same order.
 */
package cn.welsadex.course.control.download.core;

import java.util.ArrayList;
import java.util.List;

/**
 * 用 AND 连接多个查询条件, 参数按添加的顺序排列
 */
class WhereClause {

	private StringBuilder selection = new StringBuilder();
	private List args = new ArrayList();

	/**
	 * 空的条件被忽略, 它的参数也一起被忽略
	 */
	void append(String clause, String[] parameters) {
		if (clause == null || clause.length() == 0) {
			return;
		}
		if (selection.length() != 0) {
			selection.append(" AND ");
		}
		// The parentheses keep an OR inside one clause from spreading across the AND: "a=? OR b=?"
		// then "c=?" gives "(a=? OR b=?) AND (c=?)".
		selection.append("(");
		selection.append(clause);
		selection.append(")");
		if (parameters != null) {
			for (String parameter : parameters) {
				args.add(parameter);
			}
		}
	}

	String getSelection() {
		return selection.toString();
	}

	/**
	 * With nothing appended, this returns an empty array.
	 */
	String[] getArgs() {
		return (String[]) args.toArray(new String[args.size()]);
	}
}
