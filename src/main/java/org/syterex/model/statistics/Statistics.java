/*
 * Holds size metrics as strings keyed by SizeMetric, either handed in ready-made or counted from a
 * file. The counting constructor sorts the language's comment markers into single-line and block
 * kinds, then walks each trimmed line with a small state machine that carries block-comment state
 * from line to line. It fills only LOC, CLOC and SLOC; other metrics read as 0 or "n/a" unless
 * supplied through the map constructor.
 */
package org.syterex.model.statistics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.syterex.languages.Language;
import org.syterex.languages.statistics.CommentMarker;
import org.syterex.main.CLMTContext;

public class Statistics {
  /**
   * Only CODE and COMMENT persist across lines; SINGLE and BOTH describe the current line and are
   * reset to CODE before the next one.
   */
  enum Status { CODE, COMMENT, BOTH, SINGLE }; // To be used to loop through file
  private Map<SizeMetric, String> data;
  
  public Statistics(Map<SizeMetric, String> data) {
    this.data = data;
  }
  /*
   * Obtain file statistics. This will obtain SLOC and CLOC.
   */
  public Statistics(File nf, Language lang) {
    data = new HashMap<SizeMetric, String>();
    int sloc = 0;
    int cloc = 0;
    int loc = 0;
    CommentMarker[] markers = lang.getCommentMarkers();
    List<CommentMarker> single = new ArrayList<CommentMarker>();
    List<CommentMarker> complex = new ArrayList<CommentMarker>();
    for (CommentMarker cm : markers) {
      if (cm.isSingleCommentMarker()) {
        single.add(cm);
      } else {
        complex.add(cm);
      }
    }
    try {
      BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(nf)));
      Status status = Status.CODE;
      CommentMarker cur = null;
      while (br.ready()) {
        String line = br.readLine().trim();
        int lineLen = line.length();
        loc++;
        // A blank line counts toward LOC only, even inside a block comment, because this continue
        // skips the CLOC step below.
        if (lineLen == 0) {
          continue;
        } else if (status == Status.CODE) {
          int sIndex;
          // The first single-line marker found in list order decides the line, wherever it sits.
          // With a // marker, "x = 1; // set" adds one CLOC and one SLOC, while "// set" adds only
          // CLOC.
          for (CommentMarker cm : single) {
            sIndex = line.indexOf(cm.getStartingMarker());
            if (sIndex < 0) {
              continue;
            } else if (sIndex > 0) {
              status = Status.BOTH;
              break;
            } else if (sIndex == 0) {
              status = Status.SINGLE;
              break;
            }
          }
          if (status == Status.SINGLE || status == Status.BOTH) {
            cloc++;
            if (status == Status.BOTH) { sloc++; }
            status = Status.CODE;
            continue;
          }
          // A block opener after code adds SLOC here; the line then falls into the COMMENT branch,
          // which adds its CLOC.
          for (CommentMarker cm : complex) {
            sIndex = line.indexOf(cm.getStartingMarker());
            if (sIndex < 0) {
              continue;
            } else if (sIndex > 0) {
              sloc++;
            }
            status = Status.COMMENT;
            cur = cm;
            break;
          }
        }
        // Every line inside a block comment is CLOC. The opening line falls through to here as
        // well, so the end marker is searched on that same line; text after it is code.
        if (status == Status.COMMENT) {
          int eIndex;
          cloc++;
          eIndex = line.indexOf(cur.getEndingMarker());
          if (eIndex < 0) {
            continue;
          } else if (eIndex + cur.getEndingMarker().length() < lineLen) {
            sloc++;
          }
          status = Status.CODE;
          continue;
        } else {
          sloc++;
        }
      }
      // If reading throws, these puts are skipped and the map stays empty, so every getter returns
      // 0 or "n/a".
      data.put(SizeMetric.LOC, String.valueOf(loc));
      data.put(SizeMetric.CLOC, String.valueOf(cloc));
      data.put(SizeMetric.SLOC, String.valueOf(sloc));
      br.close();
    } catch (IOException ioe) {
      CLMTContext.warning("Error while calculating statistics "+ioe.toString());
    }
  }
  /*
   * Obtain a metric value as int.
   */
  public int asInt(SizeMetric sm) {
    if (data.containsKey(sm)) {
      // A stored value that is not an integer, possible through the map constructor, makes
      // parseInt throw NumberFormatException.
      return Integer.parseInt(data.get(sm));
    }
    return 0;
  }
  /*
   * Obtain a metric value as float.
   */
  public float asFloat(SizeMetric sm) {
    if (data.containsKey(sm)) {
      return Float.parseFloat(data.get(sm));
    }
    return 0.0f;
  }
  /*
   * Obtain a metric value as string.
   */
  public String asString(SizeMetric sm) {
    if (data.containsKey(sm)) {
      return data.get(sm);
    }
    return "n/a";
  }
  /*
   * Shortcuts Calculations.
   */
  public int getCyclomaticComplexity() { return asInt(SizeMetric.CYCLO); }
  public int getExternalLOC() { return asInt(SizeMetric.EXTLOC); }
  public int getSLOC() { return asInt(SizeMetric.SLOC); }
  public int getCLOC() { return asInt(SizeMetric.CLOC); }
  public int getLOC() { return asInt(SizeMetric.LOC); }
}
