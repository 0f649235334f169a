package org.syterex.languages.statistics;

/**
 * A comment of a language: a single marker runs to the end of the line, a pair opens and closes
 * a block.
 */
public class CommentMarker {
	private String start;
	private String end;

	public CommentMarker(String marker) {
		this(marker, null);
	}

	public CommentMarker(String start, String end) {
		this.start = start;
		this.end = end;
	}

	public String getStartingMarker() {
		return start;
	}

	public String getEndingMarker() {
		return end;
	}

	public boolean isSingleCommentMarker() {
		return end == null;
	}
}
