/*
 * Lets the player browse five jets, view each one's stats and price, and select or buy it. The
 * arrow buttons feed onButtonEvent, which steps selectedCar through nextCar or prevCar. Each step
 * calls refreshCar to reload the preview, price text, labels and soft keys. draw reads selectedCar
 * and Wallet every frame to place the preview, the price, the lock and three stat TextBoxes, and
 * onCancel writes the choice back to Wallet.
 */
package dormerix.screens;

import dormerix.core.App;
import dormerix.core.Event;
import dormerix.game.JetInfo;
import dormerix.game.Wallet;
import dormerix.gfx.ImageCache;
import dormerix.gfx.Renderer;
import dormerix.gfx.Sprite;
import dormerix.system.Images;
import dormerix.system.OptionsMenu;
import dormerix.ui.ArrowButton;
import dormerix.ui.Button;
import dormerix.ui.Screen;
import dormerix.ui.TextBox;

public final class CarStatsMenu extends ItemMenu {

  /**
   * Index into Wallet.jets, kept in 0..4 by nextCar and prevCar; it starts at the currently
   * selected jet.
   */
  private int selectedCar;

  private Sprite carPreview;

  private String speedLabel;
  private String boostLabel;
  private String powerupLabel;

  private String priceText;

  private Sprite carIcons[];
  private Sprite lockIcon;
  private Sprite moneyIcon;

  private int iconY;

  private TextBox speedPanel;
  private TextBox boostPanel;
  private TextBox powerupPanel;

  public final void initLayout() {}

  public CarStatsMenu() {

    selectable = true;
    selectedCar = Wallet.selectedJet;

    setSoftKeys( Images.okIcon, Images.okIconPressed, Images.backIcon, Images.backIconPressed );

    lockIcon = ImageCache.load( "/locked.png" );
    moneyIcon = ImageCache.load( "/hud_ico_money.png" );

    carIcons = new Sprite[3];
    carIcons[0] = ImageCache.load( "/ico_jet2.png" );
    carIcons[1] = ImageCache.load( "/ico_jet1.png" );
    carIcons[2] = ImageCache.load( "/ico_jet3.png" );

    // The preview centre sits at 7/24 of screen height minus 10; for example, a 320 px high screen
    // gives 93 - 10 = 83. The arrows are vertically centred on it.
    iconY = 7 * App.screenHeight / 24;
    iconY -= 10;
    int y = iconY - Images.arrowRightIcon.getHeight() / 2;
    int x = App.screenWidth - Images.arrowRightIcon.getWidth();

    // Button ids 101 (right, next) and 100 (left, previous) are the ids that onButtonEvent and the
    // highlight methods look up.
    ArrowButton btn = new ArrowButton( x, y, Images.arrowRightIcon, Images.arrowRightIconPressed, 101 );
    btn.setListener( this );
    btn.setDirection( 1.0F );
    addControl(btn);

    btn = new ArrowButton( 0, y, Images.arrowLeftIcon, Images.arrowLeftIconPressed, 100 );
    btn.setListener( this );
    btn.setDirection( -1.0F );
    addControl(btn);

    speedLabel = App.localizer.getText( OptionsMenu.language, "TID_CARSTATS_0" );
    boostLabel = App.localizer.getText( OptionsMenu.language, "TID_CARSTATS_1" );
    powerupLabel = App.localizer.getText( OptionsMenu.language, "TID_CARSTATS_2" );

    // refreshCar touches only strings, sprites and soft keys, so it can run before the TextBoxes
    // are created.
    refreshCar();

    speedPanel = new TextBox();
    boostPanel = new TextBox();
    powerupPanel = new TextBox();

  }

  public final void update( int ms ) {
    elapsedTime += ms;

    speedPanel.update( ms );
    boostPanel.update( ms );
    powerupPanel.update( ms );
  }

  public final void draw() {

    Renderer.drawImage( carPreview, App.screenWidth / 2, iconY, 3 );
    int x, y;

    // The price row sits 1.5 font heights below the preview's bottom edge, and the stat rows start
    // a further 1.5 font heights lower.
    y = iconY + carPreview.getHeight() / 2 + (3 * App.font.getHeight()) / 2   ;

    // Jets not owned yet show their price, and a lock when it can't be afforded.
    if( !Wallet.isOwned( selectedCar ) ) {

      Renderer.drawImage( moneyIcon, App.screenWidth / 2 - App.screenWidth/30, y,    10 );
      Event.drawText( priceText, App.screenWidth / 2 + App.screenWidth/30, y, 6, 0 );

      JetInfo jet = Wallet.jets[selectedCar];

      if( Wallet.getMoney() < jet.price ) {
        Renderer.drawImage( lockIcon, App.screenWidth / 2, iconY, 3 );
      }

    }

    y += (3 * App.font.getHeight()) / 2  ;

    // Stat text starts after a 1/30-width margin, the icon width and another margin. On 128 px
    // wide screens the icons are not drawn and the text starts at x = 1.
    x = App.screenWidth / 30 + carIcons[0].getWidth() + App.screenWidth / 30;

    if( App.screenWidth == 128 ) {
      x = 1;
    }

    y -= 3;

    if( App.screenWidth > 128 ) {
      Renderer.drawImage( carIcons[0], App.screenWidth/30, y, 20 );
    }

    // Each row reads jets[selectedCar].stats and adds a suffix; with stats {3, 20, 5} the rows
    // read " +3", " +20%" and " +5s" after their labels.
    String text = speedLabel + App.font.convert( " +" + Wallet.jets[selectedCar].stats[0] );
    // Panel bounds and text are recomputed on every draw, so they follow the current selection.
    speedPanel.setBounds( false, x, y + carIcons[0].getHeight()/2-App.font.getHeight(), App.screenWidth-x-2,  3 * App.font.getHeight() );
    speedPanel.setText( text );

    // Rows step down by 1.4 icon heights plus 6 px in integer maths; for example, a 30 px icon
    // gives 42 + 6 = 48.
    y = y + (14 * carIcons[0].getHeight()) / 10 + 6 ;
    y += 1;

    if( App.screenWidth > 128 ) {
      Renderer.drawImage( carIcons[1], App.screenWidth/30, y, 20 );
    }

    text = boostLabel + App.font.convert( " +" + Wallet.jets[selectedCar].stats[1]+"%" );
    boostPanel.setBounds( false, x, y + carIcons[1].getHeight() / 2 - App.font.getHeight(), App.screenWidth - x-2, 3 * App.font.getHeight() );
    boostPanel.setText( text );

    y = y + (14 * carIcons[1].getHeight()) / 10 + 6 ;

    if( App.screenWidth > 128 ) {
      Renderer.drawImage( carIcons[2], App.screenWidth/30, y, 20 );
    }

    text = powerupLabel + App.font.convert( " +" + Wallet.jets[selectedCar].stats[2] + "s" );
    powerupPanel.setBounds( false, x, y + carIcons[1].getHeight() / 2 - App.font.getHeight(), App.screenWidth - x-2, 3 * App.font.getHeight() );
    powerupPanel.setText( text );

    speedPanel.draw();
    boostPanel.draw();
    powerupPanel.draw();

  }

  public final boolean onConfirm() {
    Screen.setCurrent( new TitleScreen() );
    return true;
  }

  // Selects the shown jet, buying it first when it isn't owned yet.
  public final boolean onCancel() {

    if( Wallet.isOwned( selectedCar ) ) {
      Wallet.selectedJet = selectedCar;
      Screen.setCurrent( new TitleScreen() );

      return true;
    }

    JetInfo jet = Wallet.jets[selectedCar];
    // The price is taken by adding its negative; then the jet is marked owned and selected.
    Wallet.addMoney( -jet.price );
    Wallet.selectedJet = selectedCar;
    Wallet.owned[selectedCar] = true;

    Screen.setCurrent( new TitleScreen() );
    return true;
  }

  /**
   * Only marks button 100 as pressed; the jet changes in onButtonEvent when id 100 arrives with
   * pressed false.
   */
  public final boolean highlightPrev() {
    Button btn = getControl( 100 );
    if( btn != null ) {
      btn.setPressed( true );
      return true;
    } else {
      return false;
    }
  }

  public final boolean highlightNext() {

    Button btn = getControl( 101 );
    if( btn != null ) {
      btn.setPressed( true );
      return true;
    } else {
      return false;
    }

  }

  public final boolean onButtonEvent( int id, boolean pressed ) {
    if( super.onButtonEvent( id, pressed ) ) {
      return true;
    }

    // Acts on release only; a press is passed on as unhandled.
    if( pressed ) {
      return false;
    }

    playClick();

    if( id == 100 ) {
      prevCar();
      return true;
    }

    if( id == 101 ) {
      nextCar();
      return true;
    }

    return false;
  }

  public final boolean nextCar() {
    // nextCar and prevCar wrap around: from 4 the next index is 0, and from 0 the previous index
    // is 4.
    selectedCar += 1;
    if( selectedCar > 4 ) {
      selectedCar = 0;
    }
    refreshCar();
    return true;
  }

  public final boolean prevCar() {
    selectedCar -= 1;
    if( selectedCar < 0 ) {
      selectedCar = 4;
    }
    refreshCar();
    return true;
  }

  private void refreshCar() {

    // Preview files are numbered from 1, so index 0 loads /ico_JS_1.png.
    carPreview = ImageCache.load( "/ico_JS_" + (selectedCar+1) + ".png" );

    JetInfo jet = Wallet.jets[selectedCar];

    // The first soft-key pair is offered only when the jet is owned or Wallet money covers its
    // price; otherwise that slot is left blank.
    if( Wallet.isOwned( selectedCar ) || ( Wallet.getMoney() >= jet.price ) ) {
      setSoftKeys( Images.okIcon, Images.okIconPressed, Images.backIcon, Images.backIconPressed );
    } else {
      setSoftKeys( null, null, Images.backIcon, Images.backIconPressed );
    }

    priceText = App.font.convert( jet.price+"" );

    // Rebuilt here with a trailing colon, replacing the plain labels set in the constructor.
    speedLabel = App.localizer.getText( OptionsMenu.language, "TID_CARSTATS_0" )+App.font.convert( ":" );
    boostLabel = App.localizer.getText( OptionsMenu.language, "TID_CARSTATS_1" )+App.font.convert( ":" );
    powerupLabel = App.localizer.getText( OptionsMenu.language, "TID_CARSTATS_2" )+App.font.convert( ":" );

  }

  public final boolean onBackKey(){
    return onConfirm();
  }
}
