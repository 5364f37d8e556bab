// Stand-in for the platform's publishing project.
package atg.epub.project;

public class Project {

  private boolean mEditable = true;

  /** Whether the project's assets may be edited (true until set otherwise). */
  public boolean isEditable() {
    return mEditable;
  }

  public void setEditable(boolean pEditable) {
    mEditable = pEditable;
  }
}
