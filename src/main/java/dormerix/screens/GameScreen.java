/*
 * Draws the in-game HUD and turns keys and on-screen buttons into Wallet item use during a run.
 * The constructor loads sprites and adds three bottom buttons, ids 100 to 102, for Wallet items 2
 * to 4. update counts runTime and shows each button only while runTime is under 4000 ms and the
 * item is stocked and not yet used. Key codes and button releases both reach usePowerup, which
 * rechecks time and stock, spends the item and sets the used flags.
 */
package dormerix.screens;

import dormerix.core.App;
import dormerix.core.Event;
import dormerix.game.Game;
import dormerix.game.Wallet;
import dormerix.gfx.ImageCache;
import dormerix.gfx.Renderer;
import dormerix.gfx.Sprite;
import dormerix.system.Images;
import dormerix.ui.Button;
import dormerix.ui.Screen;

public final class GameScreen extends Screen {

  public GameScreen() {
    screenId = 1001;

    barImage = ImageCache.load( "/hud_bar_empty.png" );
    scoreBackground = ImageCache.load( "/hud_score_bg1.png" );

    powerupIcons = new Sprite[4];
    powerupIcons[0] = ImageCache.load( "/p_magnes.png" );
    powerupIcons[1] = ImageCache.load( "/p_x2.png" );
    powerupIcons[2] = ImageCache.load( "/p_10.png" );
    powerupIcons[3] = ImageCache.load( "/p_shield.png" );

    pizzaIcons = new Sprite[3];
    pizzaIcons[0] = ImageCache.load( "/pizza_1.png" );
    pizzaIcons[1] = ImageCache.load( "/pizza_2.png" );
    pizzaIcons[2] = ImageCache.load( "/pizza_3.png" );

    singleIcons = new Sprite[3];
    singleIcons[0] = ImageCache.load( "/single_1_small.png" );
    singleIcons[1] = ImageCache.load( "/single_2_small.png" );
    singleIcons[2] = ImageCache.load( "/single_3_small.png" );

    used = new boolean[3];
    used[0] = false;
    used[1] = false;
    used[2] = false;

    int x, y;
    // Buttons sit at the centre and at 4/3 of an icon width on either side, half an icon above the
    // bottom edge. For example, width 240 with 30 px icons gives centres at 80, 120 and 160.
    x = App.screenWidth / 2 - 4 * singleIcons[0].getWidth() / 3;
    y = App.screenHeight - singleIcons[0].getHeight() - singleIcons[0].getHeight() / 2;
    Button btn = new Button( x - singleIcons[0].getWidth() / 2, y, singleIcons[0], singleIcons[0], singleIcons[0], 100 );

    btn.setListener( this );
    addControl( btn );

    x = App.screenWidth / 2;
    y = App.screenHeight - singleIcons[0].getHeight() - singleIcons[0].getHeight() / 2;
    btn = new Button( x - singleIcons[1].getWidth() / 2, y, singleIcons[1], singleIcons[1], singleIcons[0], 101 );

    btn.setListener( this );
    addControl( btn );

    x = App.screenWidth / 2 + 4 * singleIcons[0].getWidth() / 3;
    y = App.screenHeight - singleIcons[0].getHeight() - singleIcons[0].getHeight() / 2;
    btn = new Button( x - singleIcons[2].getWidth() / 2, y, singleIcons[2], singleIcons[2], singleIcons[0], 102 );

    btn.setListener( this );
    addControl( btn );

    setSoftKeys( null, null, Images.pauseIcon, Images.pauseIconPressed );

  }

  public final void onShow() {}

  public final void update( int ms ) {

    elapsedTime += ms;
    runTime += ms;

    // Power-up buttons are only offered during the first 4000 ms.
    if( runTime < 4000 ) {

      // Button 100 maps to Wallet item 2, 101 to item 3 and 102 to item 4, matching usePowerup's
      // index + 2.
      if( Wallet.getItemCount( 2 ) > 0 && !used[0] ) {
        getControl( 100 ).setVisible( true );
      } else {
        getControl( 100 ).setVisible( false ); }

      if( Wallet.getItemCount( 3 ) > 0 && !used[1] ) {
        getControl( 101 ).setVisible( true );
      } else {
        getControl( 101 ).setVisible( false ); }

      if( Wallet.getItemCount( 4 ) > 0 && !used[2] ) {
        getControl( 102 ).setVisible( true );
      } else {
        getControl( 102 ).setVisible( false ); }

    } else {

      getControl( 100 ).setVisible( false );
      getControl( 101 ).setVisible( false );
      getControl( 102 ).setVisible( false );

    }

  }

  public final void draw() {

    int x, y;

    // The margin is 1/100 of screen width, for example 2 px at width 240. The score bar is
    // right-aligned that far in, and the coins bar sits one bar height plus one margin below it.
    x = App.screenWidth / 100;
    y = x + barImage.getHeight() / 2;
    Renderer.drawImage( barImage, App.screenWidth - x, y, 10 );
    Event.drawText( App.font.convert( "" + Game.player.getScore() ), App.screenWidth - x - x, y, 10, 0 );

    y = y + barImage.getHeight() + x;
    Renderer.drawImage( barImage, App.screenWidth - x, y, 10 );
    Event.drawText( App.font.convert( "" + Game.player.getCoins() ), App.screenWidth - x - x, y, 10, 0 );

    Renderer.drawImage( Images.hudIcon, App.screenWidth - x - barImage.getWidth(), y, 6 );

    int localX;

    // The multiplier badge is centred half its width to the left of the bars, one margin further
    // out.
    localX = (App.screenWidth - x - barImage.getWidth()) - x;
    y = x + scoreBackground.getHeight() / 2;
    Renderer.drawImage( scoreBackground, localX - scoreBackground.getWidth() / 2, y, 3 );
    Event.drawText( App.font.convert( "x" + Game.player.getMultiplier() ), localX - scoreBackground.getWidth() / 2, y, 3, 0 );

    // Active power-up icons blink while their time runs.
    int left = Game.player.getPowerupTime( 0 );

    if( left > 0 ) {
      // left % 400 > 200 shows the icon for about half of each 400 ms: 1100 ms left gives 300, so
      // it is drawn, while 1000 ms gives 200, so it is hidden.
      if( (left % 400) > 200 ) {
        Renderer.drawImage( powerupIcons[0], 0, App.screenHeight / 3, 20 );
      }
    }

    left = Game.player.getPowerupTime( 1 );

    if( left > 0 ) {
      if( (left % 400) > 200 ) {
        Renderer.drawImage( powerupIcons[1], 0, App.screenHeight/3, 20 );
      }
    }

    left = Game.player.getPowerupTime( 2 );

    if( left > 0 ) {
      if( (left % 400) > 200 ) {
        Renderer.drawImage( powerupIcons[2], 0, App.screenHeight / 3, 20 );
      }
    }

    left = Game.player.getPowerupTime( 3 );

    if( left > 0 ) {
      if( (left % 400) > 200 ) {
        Renderer.drawImage( powerupIcons[3], 0, App.screenHeight / 3, 20 );
      }
    }

    // Pizza sprites are drawn at the same point, one more for each pizza held, up to three.
    left = Game.player.getPizzaCount();

    if( left > 0 ) {
      Renderer.drawImage( pizzaIcons[0], 0, App.screenHeight / 2, 20 );
    }

    if( left >= 2 ) {
      Renderer.drawImage( pizzaIcons[1], 0, App.screenHeight / 2, 20 );
    }

    if( left >= 3 ) {
      Renderer.drawImage( pizzaIcons[2], 0, App.screenHeight / 2, 20 );
    }

  }

  public final boolean onConfirm() {

    // The MainMenu constructor sets Game.paused, and keeping this screen as its previous one links
    // the two.
    MainMenu menu = new MainMenu();
    menu.setPrevious( this );
    Screen.setCurrent( menu );

    return true;
  }

  private void usePowerup( int index ) {

    // Time and stock are rechecked here, since key codes reach this method even while the buttons
    // are hidden.
    if( runTime >= 4000 || Wallet.getItemCount( index + 2 ) <= 0 ) {
      return;
    }

    if( index == 0 && !used[index] ) {
      Game.booster.start( 15000 );
      Wallet.useItem( 2 );
      // Either boost sets both used[0] and used[1], so after one boost neither boost can be used
      // again on this screen; the bonus has its own flag.
      used[0] = true;
      used[1] = true;
      Wallet.stats.longBoostsUsed += 1;
    } else if( index == 1 && !used[index] ) {
      Game.booster.start( 8000 );
      Wallet.useItem( 3 );
      used[0] = true;
      used[1] = true;
      Wallet.stats.shortBoostsUsed += 1;
    } else if( index == 2 && !used[index] ) {
      Game.player.addBonus( 5 );
      Wallet.useItem( 4 );
      used[2] = true;
      Wallet.stats.bonusesUsed += 1;
    }

  }

  /**
   * Spends Wallet item 0 and starts player powerup 3, which draw shows with the shield icon; with
   * no stock it does nothing. Unlike usePowerup, it has no time window or used flag.
   */
  private static void consumeShield() {

    if( Wallet.getItemCount( 0 ) > 0 ) {
      Wallet.useItem( 0 );
      Game.player.activatePowerup( 3 );
      Wallet.stats.shieldsUsed += 1;
    }

  }

  public final void onShieldKey() {
    consumeShield();
  }

  public final boolean onKeyEvent( Event event ) {

    // A release plays a click and sends the soft keys to onCancel or onConfirm and other keys to
    // onKeyCode; a press routes only the soft keys.
    if( !event.pressed ) {

      playClick();

      if( event.keyCode == App.leftSoftKey ) {
        return onCancel();
      }

      if( event.keyCode == App.rightSoftKey ) {
        return onConfirm();
      }

      return onKeyCode( event.keyCode );

    } else {

      if( event.keyCode == App.leftSoftKey ) {
        return onCancelPressed();
      }

      if( event.keyCode == App.rightSoftKey ) {
        return onConfirmPressed();
      }

    }

    return false;

  }

  public final boolean onKeyCode( int keyCode ) {

    // Key 42 uses the first boost, 48 the second, 35 the bonus and 53 the shield; any other code
    // is reported as unhandled.
    if( keyCode == 42 ) {
      usePowerup( 0 );
      return true;
    }

    if( keyCode == 48 ) {
      usePowerup( 1 );
      return true;
    }

    if( keyCode == 35 ) {
      usePowerup( 2 );
      return true;
    }

    if( keyCode == 53 ) {
      consumeShield();
      return true;
    }

    return false;
  }

  public final boolean  onButtonEvent( int id, boolean pressed ) {

    if( super.onButtonEvent( id, pressed ) ) {
      return true;
    }

    // Buttons act on release, after the parent has had the first chance to handle the event.
    if( !pressed ) {

      if( id == 100 ) {
        usePowerup( 0 );
        return true;
      }

      if( id == 101 ) {
        usePowerup( 1 );
        return true;
      }

      if( id == 102 ) {
        usePowerup( 2 );
        return true;
      }

    } else if( !pressed ) {
      playClick();
    }

    return false;
  }

  private Sprite barImage;

  private Sprite powerupIcons[];
  private Sprite pizzaIcons[];
  private Sprite singleIcons[];
  private Sprite scoreBackground;

  /**
   * Milliseconds since this screen was built. Only update changes it, so the 4000 ms window is
   * counted once per instance.
   */
  private int runTime;
  /**
   * Per-button spent flags, indexed in the same order as buttons 100 to 102.
   */
  private boolean used[];

}
