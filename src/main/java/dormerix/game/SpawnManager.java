/*
 * Spawns waves of objects ahead of the player from 31 lane patterns and moves them closer each
 * frame. It resolves pickups and blocking at depth 35 and rebuilds a depth-sorted list. spawnTimer
 * is the distance where the next wave starts: update lowers it by delta and calls spawnWave below
 * 1500, and spawnWave pushes it forward by what it placed. Objects leave activeObjects through
 * FallingObject.release.
 */
package dormerix.game;

import dormerix.util.Rand;
import java.util.Vector;

public final class SpawnManager
{
	/**
	 * Removals walk this list backward, so removeElementAt never skips an unvisited element.
	 */
	private Vector activeObjects = new Vector();	
	/**
	 * Rebuilt every update from objects nearer than Game.config.limit plus the player object,
	 * ordered by increasing distance.
	 */
	public Vector sortedObjects = new Vector();	
	private float spawnTimer;
	/**
	 * Game.time of the last special object; special slots stay empty until more than 60000 has
	 * passed since it.
	 */
	private int lastSpecialTime;
	/**
	 * Each pattern is six rows of three lanes, read row by row as 18 slot codes.
	 */
	private SpawnPattern patterns[] = new SpawnPattern[31];

	public SpawnManager()
	{
		for(int i=0; i<patterns.length; i++){
			patterns[i] = new SpawnPattern();
		}
		// spawnWave uses pattern 0, all code 5, while coinRainTime is positive. Code 99 marks a
		// possible special, and codes without a branch in spawnWave, such as 0, leave the slot
		// empty.
		patterns[0].setSlots(5,5,5, 5,5,5, 5,5,5, 5,5,5, 5,5,5, 5,5,5);
		patterns[1].setSlots(0,4,0, 0,4,0, 0,8,0, 0,0,0, 0,5,0, 0,5,0);
		patterns[2].setSlots(4,0,4, 4,0,4, 8,0,8, 5,0,5, 5,0,5, 0,0,0);
		patterns[3].setSlots(0,0,0, 5,0,0, 5,0,0, 2,0,0, 0,0,0, 0,0,0);
		patterns[4].setSlots(0,0,0, 0,5,0, 0,3,1, 0,0,0, 0,0,0, 0,0,0);
		patterns[5].setSlots(0,0,0, 0,0,4, 0,0,4, 0,0,4, 0,0,0, 0,0,0);
		patterns[6].setSlots(0,5,0, 1,2,1, 0,0,0, 0,0,5, 0,0,2, 0,0,0);
		patterns[7].setSlots(0,0,0, 0,0,0, 0,0,1, 0,0,5, 0,0,5, 0,0,0);
		patterns[8].setSlots(0,0,0, 8,0,0, 0,0,0, 5,0,0, 3,0,0, 0,0,0);
		patterns[9].setSlots(0,0,0, 3,1,3, 0,0,0, 5,0,5, 0,0,0, 0,0,0);
		patterns[10].setSlots(0,5,0, 1,2,2, 0,5,0, 0,0,5, 0,0,2, 0,0,0);
		patterns[11].setSlots(0,0,0, 0,99,0, 0,0,0, 0,0,0, 2,1,2, 0,0,0);
		patterns[12].setSlots(0,0,0, 0,0,99, 0,0,0, 0,0,3, 0,0,0, 1,0,0);
		patterns[13].setSlots(0,0,0, 0,0,5, 1,1,2, 0,0,0, 0,0,0, 0,0,3);
		patterns[14].setSlots(0,0,0, 4,4,4, 4,4,4, 0,0,0, 1,2,2, 0,0,0);
		patterns[15].setSlots(0,0,0, 5,0,0, 5,0,0, 3,0,0, 0,0,0, 0,0,0);
		patterns[16].setSlots(0,4,0, 0,4,0, 0,8,0, 0,0,0, 0,5,0, 0,5,0);
		patterns[17].setSlots(4,0,4, 4,0,4, 8,0,8, 5,0,5, 5,0,5, 0,0,0);
		patterns[18].setSlots(0,0,1, 0,0,0, 0,0,0, 1,2,0, 0,0,0, 0,0,0);
		patterns[19].setSlots(0,5,0, 0,5,0, 3,1,0, 0,0,0, 0,0,0, 1,0,2);
		patterns[20].setSlots(5,0,0, 2,1,1, 5,0,0, 0,0,0, 1,3,0, 0,0,0);
		patterns[21].setSlots(0,1,0, 0,0,0, 0,5,0, 1,5,1, 0,2,0, 0,0,0);
		patterns[22].setSlots(1,1,0, 0,0,0, 0,0,0, 0,3,3, 0,5,0, 0,5,0);
		patterns[23].setSlots(4,0,0, 4,0,5, 4,0,0, 2,1,1, 0,0,0, 0,0,0);
		patterns[24].setSlots(0,5,0, 0,0,5, 1,1,3, 0,0,0, 0,0,0, 0,0,0);
		patterns[25].setSlots(0,0,0, 2,2,1, 0,5,0, 0,0,5, 1,0,0, 0,0,0);
		patterns[26].setSlots(0,0,0, 1,0,0, 1,0,0, 1,2,1, 0,0,0, 0,0,0);
		patterns[27].setSlots(0,4,0, 0,4,0, 0,2,0, 0,0,0, 0,0,0, 0,2,0);
		patterns[28].setSlots(1,0,1, 0,0,0, 1,0,0, 2,1,0, 0,0,0, 0,0,0);
		patterns[29].setSlots(0,5,0, 0,5,0, 1,2,1, 0,5,0, 0,0,0, 3,0,0);
		patterns[30].setSlots(0,0,0, 0,0,8, 0,0,2, 1,1,0, 0,0,5, 0,0,5);
		// Below 1500, so the first update spawns a wave at once; reset uses 1000 for the same
		// effect.
		spawnTimer = 600.0f;
		lastSpecialTime = 0;
	}

	public final void reset()
	{
		sortedObjects.removeAllElements();

		int count = activeObjects.size();
		for(int i=count-1; i>=0; i--){
			FallingObject fo = (FallingObject)activeObjects.elementAt(i);
			FallingObject.release(fo);
		}

		activeObjects.removeAllElements();

		spawnTimer = 1000.0f;
	}

	private final FallingObject getActive(int i )
	{
		return (FallingObject)activeObjects.elementAt(i);
	}
	
	private final void addActive(final FallingObject fallingObject )
	{
		activeObjects.addElement(fallingObject);
	}
	
	/**
	 * Inserts before the first entry with a strictly greater distance, so equal distances keep
	 * insertion order.
	 */
	private final void insertSorted(final FallingObject fallingObject )
	{
		final int sortedSize = sortedObjects.size();
		
		for(int i=0; i<sortedSize; i++){
			final FallingObject fo = (FallingObject)sortedObjects.elementAt(i);

			if(fo.distance>fallingObject.distance){
				sortedObjects.insertElementAt(fallingObject,i);
				return;
			}
		}

		sortedObjects.addElement(fallingObject);
	}

	public final void update(float delta)
	{
		spawnTimer -= delta;

		if(spawnTimer<1500)
			spawnWave();

		// All objects move by this one distance; a blocking object below can shorten it.
		float travel = delta;
		FallingObject fo;
		int count = activeObjects.size();

		for(int i = count-1; i>=0; i--){
			fo = getActive(i);

			if(fo.type == 3){
				if(fo.distance<185){
					if(Game.inventory.count(0)>0 || Game.stats.boostTime>0 || Game.stats.coinRainTime>0 || fo.attracted){
						// The pull is 0 at distance 150, 0.5 at 92.5 and 1 at 35. x closes that
						// fraction of the gap to the player and height twice that fraction.
						float attraction = 1.0f-((fo.distance-35.0f)/115.0f);
						fo.x += attraction*(Game.stats.x-fo.x);
						fo.height += 2*attraction*(Game.stats.getHeight()-fo.height);
						fo.attracted = true;
					}
				}

				// Holds only in the frame the object crosses depth 35, judged with the full delta.
				if(fo.distance>=35.0f && fo.distance-delta < 35.0f){
					int col = fo.collectState();
					
					if(col<0 || Game.inventory.count(0)>0 || Game.stats.boostTime>0 || Game.stats.coinRainTime>0 || fo.attracted){
						FallingObject.release(fo);
						activeObjects.removeElementAt(i);

						Game.inventory.collect(1);
					}
				}
			}
			else if(fo.type==5){
				// Type 5 is checked at depth 41 and its result is ignored, so it never blocks or
				// leaves the list here.
				if(fo.distance>=41.0f && fo.distance-delta<41.0f)
					fo.collectState();
			}
			else {
				if(fo.distance>=35.0f && fo.distance-delta < 35.0f){
					int col = fo.collectState();

					if(col<0){
						FallingObject.release(fo);
						activeObjects.removeElementAt(i);
					}
					else if(col>0){
						// A positive result blocks, so the field advances only until this object
						// sits at 35: at distance 38 with delta 5, travel becomes 3. If several
						// block, the last checked (lowest index) wins.
						travel = fo.distance-35.0f;
					}
				}


			}
		}

		FallingObject fallingObject;
		
		int activeSize = activeObjects.size();

		for (int i = activeSize-1; i >= 0; i--) 
		{
			fallingObject = getActive(i);
			fallingObject.distance -= travel;

			if (fallingObject.distance < 0f) 
			{
				FallingObject.release(fallingObject);
				activeObjects.removeElementAt(i);
			}
		}

		sortedObjects.removeAllElements();
		int count2 = activeObjects.size();

		for(int i=0; i<count2; i++){
			fo = getActive(i);

			if(fo.distance<Game.config.limit)
				insertSorted(fo);
		}

		insertSorted(Game.stats.playerObject);
	}

	public final void spawnWave()
	{
		int patternId = 0;		
		float originalTimer = spawnTimer;

		if(Game.stats.coinRainTime<=0){
			// Above 90 skips the pattern, leaving a 240 gap filled only by the extra objects
			// below.
			if(Rand.nextInt(100)>90)
				patternId = patterns.length;
			else{
				// Below 2000 or from 12000 up, the draw spans 15 values from pattern 1 or 16;
				// otherwise it spans patterns.length - 1 values from 1.
				if(Game.inventory.score < 2000)
					patternId = 1 + Rand.nextInt(15);
				else if(Game.inventory.score < 12000)
					patternId = 1 + Rand.nextInt(patterns.length-1);
				else
					patternId = 16 + Rand.nextInt(15);
			}
		}

		if(patternId>=patterns.length){
			spawnTimer += 240.0f;
		}
		else{		
			FallingObject fo = null;
			float fx = 0f;		
			for(int i=0; i<=5; i++){
				// Rows sit 120 apart, so six rows cover the 720 added afterwards.
				float fy = spawnTimer+i*120.0f;
				
				for(int j=0; j<=2; j++){
					fx = (j-1)*0.66f;
					int slot = patterns[patternId].slots[i*3+j];

					// 99 marks a slot that may hold a special object
					if(slot==99){
						slot = 0;										
						// A special needs no active special, no boost, more than 60000 since the
						// last one, and a passed random check.
						if(Game.inventory.activeSpecial<0 && Game.stats.boostTime<=0 && (Game.time-lastSpecialTime)>60000 && (Rand.nextInt()%10)<8){
							slot = 9+(Rand.nextInt()%8);
							System.out.println("SPECIAL OBJECT: "+slot+" ...");
							lastSpecialTime = Game.time;
						}
					}	

					if(slot==1)
						addActive(FallingObject.create(0, fx, 0f, fy));
					else if(slot==2)
						addActive(FallingObject.create(1, fx, 0f, fy));
					else if(slot==3)
						addActive(FallingObject.create(2, fx, 0f, fy));
					else if(slot==4){
						// Codes 4 and 5 each place four objects 30 apart, from 60 before the row
						// to 30 after it.
						addActive(FallingObject.create(4, fx, 0f, fy-60.0f));
						addActive(FallingObject.create(4, fx, 0f, fy-30.0f));
						addActive(FallingObject.create(4, fx, 0f, fy));
						addActive(FallingObject.create(4, fx, 0f, fy+30.0f));
					}
					else if(slot==5){
						fo = FallingObject.create(3, fx, 0f, fy-60.0f);
						if(Game.stats.coinRainTime>0)
							fo.attracted = true;
						addActive(fo);

						fo = FallingObject.create(3, fx, 0f, fy-30.0f);
						if(Game.stats.coinRainTime>0)
							fo.attracted = true;
						addActive(fo);

						fo = FallingObject.create(3, fx, 0f, fy);
						if(Game.stats.coinRainTime>0)
							fo.attracted = true;
						addActive(fo);

						fo = FallingObject.create(3, fx, 0f, fy+30.0f);
						if(Game.stats.coinRainTime>0)
							fo.attracted = true;
						addActive(fo);
					}
					else if(slot==8)
						addActive(FallingObject.create(5, fx, 0f, fy));
					else if(slot==9)
						addActive(FallingObject.create(6, fx, 0f, fy));
					else if(slot==10)
						addActive(FallingObject.create(7, fx, 0f, fy));
					else if(slot==11)
						addActive(FallingObject.create(8, fx, 0f, fy));
					else if(slot==12)
						addActive(FallingObject.create(9, fx, 0f, fy));
					else if(slot==13)
						addActive(FallingObject.create(10, fx, 0f, fy));
					else if(slot==14)
						addActive(FallingObject.create(11, fx, 0f, fy));
					else if(slot==15)
						addActive(FallingObject.create(12, fx, 0f, fy));
					else if(slot==16)
						addActive(FallingObject.create(13, fx, 0f, fy));
				}	
			}			
			spawnTimer += 720.0f;
		}

		// Runs from 60 past the old timer to just before the new one, giving eleven objects after
		// a 720 wave and three after a 240 gap.
		for(float fy=originalTimer+60.0f; fy<spawnTimer; fy+=60.0f){
			float speed = 1.2f+(Rand.nextInt()%10)/10.0f;

			if((Rand.nextInt()%10)>5)
				speed = -speed;			

			// Passes the signed speed where other calls pass the lane offset, and 40.0f where they
			// pass 0f.
			addActive(FallingObject.create(14+(Rand.nextInt()%2), speed, 40.0f, fy));
		}
	}
	
}
