package game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import app.Game;
import engine.SpriteButton;
import engine.Touch;

import java.util.ArrayList;

public class LevelScreen extends BaseScreen{
	private SpriteButton buttons[];
	private Texture texture;
	public static TextureRegion frames[];
	public Sprite ballSprite,aimSprite,frameSprite2,frameSprite3,hintSprite3,stoneSprite,backgroundSprite,boardSprite,bannerSprite,iceStoneSprite;
	public static ArrayList<Ball>balls,candidates;
	private ArrayList<Ball>ballList;
	private FixtureDef  fixtureDef;
	private Body body;
	private int chainCount,frameCount,ballsLeft;
	private ArrayList<Peg> bodySprites;
	public static ArrayList<Stone> stones;
	public static ArrayList<SpecialBall> powerUps;
	private ArrayList<IceBlock>iceBlocks,blocks;
	public static ArrayList<IceSlab> popups;
	private float offsetX, offsetY,elapsedTime,aimAngle;
	Circle touchCircle;
	private boolean animating2,bonusMode,isRestarting,specialChain,specialMode,breakPending;
	private World world;
	ArrayList<Circle> blastCircles;
	 private static Array<ParticleEffectPool.PooledEffect> activeEffects =new Array<ParticleEffectPool.PooledEffect>();
	 private static	Array<ParticleEffectPool.PooledEffect>iceEffects=new Array<ParticleEffectPool.PooledEffect>();
	 private  static ParticleEffectPool horiVertiPowerPool,icePool;
	 private  static ParticleEffectPool stonePool,bombPool,explosionPool;
	SpriteBatch  batch2 = new SpriteBatch();
	
	// plays the effect of every exploded power-up and removes it from the world
	private void explodePowerUps(){
		if(powerUps.size()>0){
			for(int i=0;i<powerUps.size();i++){
				if(powerUps.get(i).exploded){
					// The checks run in order: line power, then bomb, then rambo. An exploded
					// power-up of any other kind is still destroyed and removed below, with no
					// effect or sound.
					if(powerUps.get(i).body.getUserData().toString()!="powerRed"
							&&powerUps.get(i).body.getUserData().toString()!="powerBlue"
							&&powerUps.get(i).body.getUserData().toString()!="powerGreen"
							&&powerUps.get(i).body.getUserData().toString()!="powerYellow"){
						if(powerUps.get(i).body.getUserData().toString()!="bombRed"
								&&powerUps.get(i).body.getUserData().toString()!="bombBlue"
								&&powerUps.get(i).body.getUserData().toString()!="bombGreen"
								&&powerUps.get(i).body.getUserData().toString()!="bombYellow"){
							if(powerUps.get(i).body.getUserData().toString()=="ramboRed"
									||powerUps.get(i).body.getUserData().toString()=="ramboBlue"
									||powerUps.get(i).body.getUserData().toString()=="ramboGreen"
									||powerUps.get(i).body.getUserData().toString()=="ramboYellow"){
								ParticleEffectPool.PooledEffect effect =explosionPool.obtain();
								// Body positions are multiplied by 100 to get screen pixels for
								// the effect.
								effect.setPosition(powerUps.get(i).body.getPosition().x*100, powerUps.get(i).body.getPosition().y*100);
								activeEffects.add(effect);
								if(!GameConfig.soundOff)Game.assets.getSound("rambopower").play();
							}
						}
						else{
							ParticleEffectPool.PooledEffect effect =bombPool.obtain();
							effect.setPosition(powerUps.get(i).body.getPosition().x*100, powerUps.get(i).body.getPosition().y*100);
							activeEffects.add(effect);
							if(!GameConfig.soundOff)Game.assets.getSound("bomb_blastSound").play();
						}
					}
					else{
						ParticleEffectPool.PooledEffect effect =horiVertiPowerPool.obtain();
						effect.setPosition(powerUps.get(i).body.getPosition().x*100, powerUps.get(i).body.getPosition().y*100);
						activeEffects.add(effect);
						if(!GameConfig.soundOff)Game.assets.getSound("horzintalvertical").play();
					}
					// The body is destroyed before the list entry is removed, while the reference
					// is still reachable.
					world.destroyBody(powerUps.get(i).body);
					powerUps.remove(i);
					// Removal shifts later entries down, so the scan restarts from the first
					// element.
					i=-1;
				}
			}
		}
	}
	
	// marks everything hit by a triggered power-up
	private void triggerPowerUps(){
		if(powerUps.size()>0){
			for(int i=0;i<powerUps.size();i++){
				if(powerUps.get(i).triggered){
					if(powerUps.get(i).body.getUserData().toString()!="powerRed"
							&&powerUps.get(i).body.getUserData().toString()!="powerBlue"
							&&powerUps.get(i).body.getUserData().toString()!="powerGreen"
							&&powerUps.get(i).body.getUserData().toString()!="powerYellow"){
						if(powerUps.get(i).body.getUserData().toString()!="bombRed"
								&&powerUps.get(i).body.getUserData().toString()!="bombBlue"
								&&powerUps.get(i).body.getUserData().toString()!="bombGreen"
								&&powerUps.get(i).body.getUserData().toString()!="bombYellow"){
							// A triggered power-up that is neither a line power nor a bomb is left
							// as it is here.
							continue;
						}
						// bomb: everything within 150 pixels
						for(int j=0;j<balls.size();j++){
							float x=powerUps.get(i).body.getPosition().x;
							float x1=balls.get(j).body.getPosition().x;
							float y=powerUps.get(i).body.getPosition().y;
							float y1=balls.get(j).body.getPosition().y;
							float dx=x-x1;
							float dy=y-y1;
							// 150 pixels is 1.5 in world units. Exploded is set only when
							// something lies in range, so a bomb with nothing near it stays
							// unexploded.
							if((float)Math.sqrt(dx*dx+dy*dy)*100<=150){
								balls.get(j).hit=true;
								powerUps.get(i).exploded=true;
							}
						}
						for(int j=0;j<stones.size();j++){
							float x=powerUps.get(i).body.getPosition().x;
							float x1=stones.get(j).body.getPosition().x;
							float y=powerUps.get(i).body.getPosition().y;
							float y1=stones.get(j).body.getPosition().y;
							float dx=x-x1;
							float dy=y-y1;
							if((float)Math.sqrt(dx*dx+dy*dy)*100<=150){
								stones.get(j).hit=true;
								powerUps.get(i).exploded=true;
							}
						}
						for(int j=0;j<blocks.size();j++){
							float x=powerUps.get(i).body.getPosition().x;
							float x1=blocks.get(j).body.getPosition().x;
							float y=powerUps.get(i).body.getPosition().y;
							float y1=blocks.get(j).body.getPosition().y;
							float dx=x-x1;
							float dy=y-y1;
							if((float)Math.sqrt(dx*dx+dy*dy)*100<=150){
								// The first hit cracks a block and the second breaks it. A block
								// reached twice in the same pass is both cracked and broken.
								if(!blocks.get(j).cracked){
									blocks.get(j).cracked=true;
									ParticleEffectPool.PooledEffect effect =icePool.obtain();
									effect.setPosition(blocks.get(j).body.getPosition().x*100, blocks.get(j).body.getPosition().y*100);
									iceEffects.add(effect);
									if(!GameConfig.soundOff)Game.assets.getSound("ice_break").play();
								}
								else{
									blocks.get(j).broken=true;
									ParticleEffectPool.PooledEffect effect =icePool.obtain();
									effect.setPosition(blocks.get(j).body.getPosition().x*100, blocks.get(j).body.getPosition().y*100);
									iceEffects.add(effect);
								}
							}
						}
						for(int j=0;j<iceBlocks.size();j++){
							float x=powerUps.get(i).body.getPosition().x;
							float x1=iceBlocks.get(j).body.getPosition().x;
							float y=powerUps.get(i).body.getPosition().y;
							float y1=iceBlocks.get(j).body.getPosition().y;
							float dx=x-x1;
							float dy=y-y1;
							if((float)Math.sqrt(dx*dx+dy*dy)*100<=150){
								if(!iceBlocks.get(j).cracked){
									iceBlocks.get(j).cracked=true;
									ParticleEffectPool.PooledEffect effect =icePool.obtain();
									effect.setPosition(iceBlocks.get(j).body.getPosition().x*100, iceBlocks.get(j).body.getPosition().y*100);
									iceEffects.add(effect);
									if(!GameConfig.soundOff)Game.assets.getSound("ice_break").play();
								}
								else{
									iceBlocks.get(j).broken=true;
									ParticleEffectPool.PooledEffect effect =icePool.obtain();
									effect.setPosition(iceBlocks.get(j).body.getPosition().x*100, iceBlocks.get(j).body.getPosition().y*100);
									iceEffects.add(effect);
								}
							}
						}
					}
					else{
						// line power: a row and a column of circles through the touch circle
						blastCircles.clear();
						// Row: 8 circles of radius 30 centred at x = 30, 90, … 450 on the touch
						// row.
						float y=touchCircle.y;
						float cx=30;
						for(int j=0;j<8;j++){
							blastCircles.add(new Circle(cx,y,30));
							cx+=60;
						}
						float x=touchCircle.x;
						// Column: 13 circles centred at y = 30, 90, … 750 on the touch column.
						float cy=30;
						for(int j=0;j<13;j++){
							blastCircles.add(new Circle(x,cy,30));
							cy+=60;
						}
						for(int j=0;j<blastCircles.size();j++){
							for(int k=0;k<balls.size();k++){
								float bx=balls.get(k).body.getPosition().x*100;
								float x1=blastCircles.get(j).x;
								float by=balls.get(k).body.getPosition().y*100;
								float y1=blastCircles.get(j).y;
								float dx=bx-x1;
								float dy=by-y1;
								// An object within 50 pixels of any circle centre is hit. Only a
								// ball hit marks the power-up as exploded; stones and blocks alone
								// do not.
								if((float)Math.sqrt(dx*dx+dy*dy)<=50){
									balls.get(k).hit=true;
									powerUps.get(i).exploded=true;
								}
							}
							for(int k=0;k<stones.size();k++){
								float x1=blastCircles.get(j).x;
								float sx=stones.get(k).body.getPosition().x*100;
								float y1=blastCircles.get(j).y;
								float sy=stones.get(k).body.getPosition().y*100;
								float dx=x1-sx;
								float dy=y1-sy;
								if((float)Math.sqrt(dx*dx+dy*dy)<=50){
									stones.get(k).hit=true;
								}
							}
							for(int k=0;k<blocks.size();k++){
								float x1=blastCircles.get(j).x;
								float bx=blocks.get(k).body.getPosition().x*100;
								float y1=blastCircles.get(j).y;
								float by=blocks.get(k).body.getPosition().y*100;
								float dx=x1-bx;
								float dy=y1-by;
								if((float)Math.sqrt(dx*dx+dy*dy)<=50){
									if(!blocks.get(k).cracked){
										blocks.get(k).cracked=true;
										ParticleEffectPool.PooledEffect effect =icePool.obtain();
										effect.setPosition(blocks.get(k).body.getPosition().x*100, blocks.get(k).body.getPosition().y*100);
										iceEffects.add(effect);
										if(!GameConfig.soundOff)Game.assets.getSound("ice_break").play();
									}
									else{
										blocks.get(k).broken=true;
										ParticleEffectPool.PooledEffect effect =icePool.obtain();
										effect.setPosition(blocks.get(k).body.getPosition().x*100, blocks.get(k).body.getPosition().y*100);
										iceEffects.add(effect);
									}
								}
							}
							for(int k=0;k<iceBlocks.size();k++){
								float x1=blastCircles.get(j).x;
								float bx=iceBlocks.get(k).body.getPosition().x*100;
								float y1=blastCircles.get(j).y;
								float by=iceBlocks.get(k).body.getPosition().y*100;
								float dx=x1-bx;
								float dy=y1-by;
								if((float)Math.sqrt(dx*dx+dy*dy)<=50){
									if(!iceBlocks.get(k).cracked){
										iceBlocks.get(k).cracked=true;
										ParticleEffectPool.PooledEffect effect =icePool.obtain();
										effect.setPosition(iceBlocks.get(k).body.getPosition().x*100, iceBlocks.get(k).body.getPosition().y*100);
										iceEffects.add(effect);
										if(!GameConfig.soundOff)Game.assets.getSound("ice_break").play();
									}
									else{
										iceBlocks.get(k).broken=true;
										ParticleEffectPool.PooledEffect effect =icePool.obtain();
										effect.setPosition(iceBlocks.get(k).body.getPosition().x*100, iceBlocks.get(k).body.getPosition().y*100);
										iceEffects.add(effect);
									}
								}
							}
						}
					}
					// Each triggered power-up is resolved at once: effects and removal, then the
					// hit balls, then the hit stones.
					explodePowerUps();
					removeHitBalls();
					breakStones();
				}
			}
		}
	}
	
	/**
	 * Removes every stone marked hit, playing an effect that matches its sprite.
	 */
	private void breakStones(){
		if(stones.size()>0){
			for(int i=0;i<stones.size();i++){
				if(stones.get(i).hit){
					if(stones.get(i).sprite==iceStoneSprite){
						// the ball frozen in the stone flies to the queue
						popups.add(new IceSlab(Float.valueOf(stones.get(i).body.getPosition().x*100-ballSprite.getWidth()/2), Float.valueOf(stones.get(i).body.getPosition().y*100-ballSprite.getHeight()/2), Float.valueOf(.7f), GameState.queue.get(0).color, GameState.queue.get(0).x - 5, GameState.queue.get(0).y - 10));
						// Unlimited queue entries are never decremented.
						if(!GameState.queue.get(0).unlimited)
							GameState.queue.get(0).count--;
						ParticleEffectPool.PooledEffect effect =icePool.obtain();
						effect.setPosition(stones.get(i).body.getPosition().x*100, stones.get(i).body.getPosition().y*100);
						iceEffects.add(effect);
						if(!GameConfig.soundOff)Game.assets.getSound("ice_break").play();
					}
					if(stones.get(i).sprite==stoneSprite){
						ParticleEffectPool.PooledEffect effect =stonePool.obtain();
						effect.setPosition(stones.get(i).body.getPosition().x*100, stones.get(i).body.getPosition().y*100);
						iceEffects.add(effect);
						if(!GameConfig.soundOff)Game.assets.getSound("stone_break").play();
					}
					world.destroyBody(stones.get(i).body);
					stones.remove(i);
					// Restarts the scan after each removal, as in explodePowerUps.
					i=-1;
				}
			}
		}
	}
	
	// collects the touched ball and its same-coloured neighbours and pops them when there are three or more
	private void selectBalls(){
		for(int i=0;i<balls.size();i++){
			touchCircle.set(balls.get(i).body.getPosition().x*100, balls.get(i).body.getPosition().y*100, 30);
			// Touch y grows downward, so 800 minus it gives the y in world-pixel space. Both the
			// press and the current point must lie within radius 30 of the same ball, so a drag
			// that starts on one ball and ends on another selects nothing.
			if(touchCircle.contains(Touch.x, 800-Touch.y)&&touchCircle.contains(Touch.downX, 800-Touch.downY)){
				offsetX=Touch.x;
				offsetY=800-Touch.y;
				candidates.clear();
				candidates.add(balls.get(i));
				balls.get(i).hit=true;
				// Flood fill: candidates grows while it is being scanned, so each ball added is
				// itself searched for neighbours later in the same pass. The hit flag stops a ball
				// from being added twice.
				for(int j=0;j<candidates.size();j++){
					for(int k=0;k<candidates.size();k++){
						for(int m=0;m<balls.size();m++){
							float x=balls.get(m).body.getPosition().x;
							float x1=candidates.get(k).body.getPosition().x;
							float y=balls.get(m).body.getPosition().y;
							float y1=candidates.get(k).body.getPosition().y;
							float dx=x-x1;
							float dy=y-y1;
							float distance=(float)Math.sqrt(dx*dx+dy*dy);
							// && binds tighter than ||, so this is two alternatives. In special
							// mode with a special chain only special balls join; otherwise only
							// non-special balls join, and only while at least one move is left.
							// Neighbours are centres within 61 pixels, a 60-pixel diameter plus
							// one.
							if(candidates.get(k).body.getUserData()==balls.get(m).body.getUserData()&&distance*100<=61
									&&!balls.get(m).hit&&specialChain&&balls.get(m).special&&specialMode||candidates.get(k).body.getUserData()
									==balls.get(m).body.getUserData()&&distance*100<=61&&!balls.get(m).hit&&GameState.movesLeft>=1
									&&!specialChain&&!balls.get(m).special&&!specialMode){
								candidates.add(balls.get(m));
								balls.get(m).hit=true;
							}
						}
					}
				}
				if(candidates.size()>=3){
					ballList.clear();
					bonusMode=false;
					specialChain=false;
					chainCount=0;
					// Exactly four creates a power-up; it is made before the matched balls are
					// popped.
					if(candidates.size()==4){
						createPowerUp();
					}
					popMatchedBalls();
					candidates.clear();
					dropDetachedBalls();
					ballsLeft--;
					breakPending=true;
					if(!GameConfig.soundOff)Game.assets.getSound("ball_break").play();
					return;
				}
				// Under three matches nothing pops, so every hit flag is cleared, including the
				// touched ball's.
				for(int j=0;j<balls.size();j++){
					balls.get(j).hit=false;
				}
				// Only the first ball under the touch is handled.
				return;
			}
		}
	}
}
