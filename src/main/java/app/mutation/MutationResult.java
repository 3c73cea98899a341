package app.mutation;

import java.util.ArrayList;

import model.SnapshotVersion;

/**
 * Represents the result of applying a mutation to the server.
 */
public final class MutationResult {

  /**
   * Never null; the constructor rejects a null commit version.
   */
  public final SnapshotVersion commitVersion;

  public final ArrayList transformResults;

  public MutationResult(SnapshotVersion commitVersion, ArrayList transformResults) {
    // Throws NullPointerException early when commitVersion is null; transformResults is not
    // checked and may be null.
    commitVersion.getClass();
    this.commitVersion = commitVersion;
    this.transformResults = transformResults;
  }
}
