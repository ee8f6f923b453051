package engine;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

import game.Config;

/**
 * {@link ContactListener} that flags ice squares touching the base.
 */
public class ContactHandler implements ContactListener {

	/* Fixtures involved in the most recent contact */
	private Fixture fixtureA;
	private Fixture fixtureB;

	public ContactHandler() {
	}

	@Override
	public void beginContact(Contact contact) {
		// Every callback overwrites both fields, so they only ever hold the fixtures of the latest
		// contact event.
		fixtureA = contact.getFixtureA();
		fixtureB = contact.getFixtureB();

		
		
		 // Contacts involving a fixture with no user data are ignored. This also keeps the equals
		 // calls below from running on null.
		 if(fixtureA.getUserData()==null||fixtureB.getUserData() == null){
			 return;
		 }
		  
		  
		 // Box2D does not fix which fixture is A, so the ice-square/base pair is checked in both
		 // orders. Entries in Config.animationList are matched by body identity.
		 if(fixtureB.getUserData().equals("iceSqure") && fixtureA.getUserData().equals(
		 "base")) { 
			 for(int i= 0;i<Config.animationList.size();i++){
				if(fixtureB.getBody()==Config.animationList.get(i).body){
					// active is only set to true here, and endContact() does not clear it.
					Config.animationList.get(i).active=true;
				}}
		 }
		   
		  
		 if(fixtureA.getUserData().equals("iceSqure") && fixtureB.getUserData().
		  equals("base")) { for(int i= 0;i<Config.animationList.size();i++){
			  if(fixtureA.getBody()==Config.animationList.get(i).body){
		  Config.animationList.get(i).active=true; }} }
		 
		 
		if(fixtureA.getUserData().equals("redBall") && fixtureB.getUserData().equals(
				"blueBall")) { 
		}
		if(fixtureA.getUserData().equals("blueBall") && fixtureB.getUserData().equals(
				"redBall")) {
		}
	}

	@Override
	public void endContact(Contact contact) {
		fixtureA = contact.getFixtureA();
		fixtureB = contact.getFixtureB();
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
		fixtureA = contact.getFixtureA();
		fixtureB = contact.getFixtureB();
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
		fixtureA = contact.getFixtureA();
		fixtureB = contact.getFixtureB();
	}

}
