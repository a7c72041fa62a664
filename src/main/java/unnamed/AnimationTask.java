/*
 * Runs on a timer and, each tick, first calls update and checkState on the counter state. It then
 * handles at most one hit car: the first of four car sprites found on frame 2 is held there for
 * some ticks and then returned to frame 0. Each of the four coins loops its frames unless it is
 * hit, the game is paused or over, or counter state is 1. A hit coin is held for a few ticks
 * before its frame is reset.
 */
package unnamed;

import java.util.TimerTask;

public final class AnimationTask extends TimerTask 
{
	/**
	 * Its update and checkState run every tick, and its hitCounter counts the ticks a car stays on
	 * frame 2.
	 */
	private AnimationState counter;
	/**
	 * Supplies the game fields and the coin hit flags; its hitCounter is zeroed when a car frame
	 * is reset.
	 */
	private final AnimationState owner;
	public final void run()
	{counter.update();counter.checkState();
        // The else chain means a later car is checked only when every earlier one is off frame 2.
        // The order is enemy car 1, enemy car 2, own car 1, own car 2.
        if(ValroDor.GameScreen.enemyField.carSprite1.getFrame()==2){
          // Counts up to 9. Starting from 0, the tenth tick on frame 2 takes the else branch and
          // puts the car back on frame 0.
          if(counter.hitCounter<9)
                  counter.hitCounter+=1;
          else{
                  owner.hitCounter=0;
                  ValroDor.GameScreen.enemyField.carSprite1.setFrame(0);
          }
        }
        else{
          if(ValroDor.GameScreen.enemyField.carSprite2.getFrame()==2){
                  if(counter.hitCounter<9)
                          counter.hitCounter+=1;
                  else{
                          owner.hitCounter=0;
                          ValroDor.GameScreen.enemyField.carSprite2.setFrame(0);
                  }
          }
          else{
                  if(owner.game.carField.carSprite1.getFrame()==2){
                          if(counter.hitCounter<9)
                                  counter.hitCounter+=1;
                          else{
                                  owner.hitCounter=0;
                                  owner.game.carField.carSprite1.setFrame(0);
                          }
                  }
                  else{
                          if(owner.game.carField.carSprite2.getFrame()==2){
                                  if(counter.hitCounter<9)
                                          counter.hitCounter+=1;
                                  else{
                                          owner.hitCounter=0;
                                          owner.game.carField.carSprite2.setFrame(0);
                                  }
                          }
                  }
          }
        }
        // The frame moves on only while the coin is not hit and is below frame 6, and no pause,
        // counter-state-1 or game-over flag is set.
        if(!owner.coin1Hit&&owner.game.coinField.coinSprite1.getFrame()<6&&!ValroDor.GameScreen.paused&&ValroDor.GameScreen.counterState!=1&&!ValroDor.GameObjects.paused&&!ValroDor.GameObjects.gameOver){
                owner.game.coinField.coinSprite1.nextFrame();
                // From frame 4, nextFrame gives 5, which is set back to 0, so the loop shows
                // frames 0 to 4.
                if(owner.game.coinField.coinSprite1.getFrame()==5){
                        owner.game.coinField.coinSprite1.setFrame(0);
                }
        }
        // A hit coin skips the loop above and counts ticks instead. When the count reaches exactly
        // 3, the flag clears and frame 0 lets the loop resume.
        if(owner.coin1Hit){
                owner.coin1HitTicks+=1;
                if(owner.coin1HitTicks==3){
                        owner.coin1Hit = false;
                        owner.game.coinField.coinSprite1.setFrame(0);
                }
        }
        if(!owner.coin2Hit&&owner.game.coinField.coinSprite2.getFrame()<6&&!ValroDor.GameScreen.paused&&ValroDor.GameScreen.counterState!=1&&!ValroDor.GameObjects.paused&&!ValroDor.GameObjects.gameOver)
        {
                owner.game.coinField.coinSprite2.nextFrame();
                if(owner.game.coinField.coinSprite2.getFrame()==5)
                        owner.game.coinField.coinSprite2.setFrame(0);
        }
        if(owner.coin2Hit){
                owner.coin2HitTicks+=1;
                if(owner.coin2HitTicks==3)
                {
                        owner.coin2Hit = false;
                        owner.game.coinField.coinSprite2.setFrame(0);
                }
        }
        if(!owner.coin3Hit&&owner.game.coinField.coinSprite3.getFrame()<6&&
                        !ValroDor.GameScreen.paused&&ValroDor.GameScreen.counterState!=1&&!ValroDor.GameObjects.paused&&!ValroDor.GameObjects.gameOver){
                owner.game.coinField.coinSprite3.nextFrame();
                if(owner.game.coinField.coinSprite3.getFrame()==5){
                        owner.game.coinField.coinSprite3.setFrame(0);
                }
        }
        if(owner.coin3Hit){
                owner.coin3HitTicks+=1;
                if(owner.coin3HitTicks==3){
                        owner.coin3Hit = false;
                        owner.game.coinField.coinSprite3.setFrame(0);
                }
        }
        if(!owner.coin4Hit&&owner.game.coinField.coinSprite4.getFrame()<6&&!ValroDor.GameScreen.paused&&ValroDor.GameScreen.counterState!=1&&!ValroDor.GameObjects.paused&&!ValroDor.GameObjects.gameOver){
                owner.game.coinField.coinSprite4.nextFrame();
                if(owner.game.coinField.coinSprite4.getFrame()==5){
                        owner.game.coinField.coinSprite4.setFrame(0);
                }
        }
        if(owner.coin4Hit){
                owner.coin4HitTicks+=1;
                if(owner.coin4HitTicks==3){
                        owner.coin4Hit = false;
                        owner.game.coinField.coinSprite4.setFrame(0);
                }
        }
	}
	
	/**
	 * Both states are kept by reference. Passing one object for both makes the counted and the
	 * zeroed hitCounter the same field.
	 */
	AnimationTask(AnimationState owner,AnimationState counter)
  {
		  this.owner=owner;
                  this.counter=counter;
  }
}
