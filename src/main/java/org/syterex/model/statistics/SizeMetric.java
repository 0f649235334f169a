package org.syterex.model.statistics;

/*
 * Definitions of Sources can hold various collections of statistics,
 * the most important being different variants of SLOC (SourceLinesOfCode)
 * CLOC (CommentedLinesOfCode) and the like. A SizeMetric instance names
 * one of these properties.
 */
public enum SizeMetric {
  LOC,        // lines of code
  SLOC,       // source lines of code
  CLOC,       // commented lines of code
  /**
   * The file-reading Statistics constructor never sets EXTLOC or CYCLO, so they read as 0 there.
   */
  EXTLOC,     // external lines of code
  CYCLO       // cyclomatic complexity
}
