package dormerix.ui;

// A menu title.
public final class Label {

  public String text;

  public Label( String text ) {
    this.text = text;
  }

}
