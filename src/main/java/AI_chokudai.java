/*
 * A bomb-game agent that reads one turn's state as a block of text ending in END, and prints one
 * move per own character, optionally with a MAGIC bomb. think parses the state and marks cells
 * that block movement. Then, for each own character in index order, it calls getset to simulate
 * each of the five moves with and without a new bomb. getset uses setMagicBoard to build a
 * per-turn grid of walls, blocks and fire, and getAliveTurn to find how long characters can stay
 * out of that fire. Moves are scored from these survival turns, distance heuristics and xor128
 * noise, and bombs and moves chosen earlier feed into later characters and later turns.
 */
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class AI_chokudai {
	
	
	//main関数
	public static void main(String[] args) {
		AI_chokudai ai = new AI_chokudai();
		ai.init(0);
		//AI名の宣言
		System.out.println(ai.getName());
		Scanner sc = new Scanner(System.in);
		// Each turn's input is every line up to and including END, passed whole to think; the loop
		// has no exit, so closed input ends it with an exception from nextLine.
		for(;;){
			StringBuilder sb = new StringBuilder();
			String tmp;
			do{
				tmp = sc.nextLine();
				sb.append(tmp + "\n");
			}while(!tmp.equals("END"));
			System.out.print(ai.think(sb.toString()));
		}
	}
	
	
	
	//**********************************************************
	//変数定義
	//**********************************************************

	public AI_chokudai(){

		// Offsets indexed by move: 0 right, 1 down, 2 left, 3 up, 4 stay, matching the name array
		// in think.
		vx = new int[]{1,0,-1,0,0};
		vy = new int[]{0,1,0,-1,0};
		

	}
	
	final boolean okaiuti = false;

	
	//盤面・プレイヤー・爆弾
	int nowTurn;
	int maxTurn;
	int myID;
	
	public void init(long gameSeed){
		init_xor128(gameSeed);//乱数初期化メソッド呼び出し
	}
	
	String[] board;//int[]でもいい
	int H, W;//盤面の縦横の大きさH(Height), W(Width)
	
	//ID of player
	int[] playerID;
	int[] characterID;
	
	//Position of player
	int[] pposy;
	int[] pposx;

	//Data of Player.IDs aren't sorted
	int[] pfire;
	int[] pmagicNum;	
	int[] premain;
	
	//List of MyCharacterIDs
	List<Integer> mc = new ArrayList<Integer>();
	
	//List of EnemyCharacterIDs
	List<Integer> ec = new ArrayList<Integer>();
	
	int m;//number of Bombs in Field
	int mcount;
	int mstart;
	/**
	 * Any value other than -1 makes setMagicBoard treat the slot as an active bomb, whatever the
	 * owner.
	 */
	int[] mID;//-1 means no bomb
	int[] mposy;
	int[] mposx;
	int[] mturn;
	int[] mfire;
	
	int it;//number of Items in Field
	int[] item;//1:POWER_UP, 0:Others
	int[] iposx;
	int[] iposy;

	/**
	 * Move index chosen this turn per character index; getset reads it for own characters decided
	 * earlier.
	 */
	int[] premove;
	long time;
	
	//others
	int c;
	public String think(String input) {
		
		//文字列の変換
		Scanner cin = new Scanner(input);
		StringBuilder res = new StringBuilder();
		
		//***********************************************************
		//inputの解析
		//***********************************************************
		
		//変数定義
		time = cin.nextLong();
		nowTurn = cin.nextInt();
		maxTurn = cin.nextInt();
		myID = cin.nextInt();
		H = cin.nextInt(); W = cin.nextInt();
		board = new String[H];
		for(int i = 0;i < H;i++)board[i] = cin.next();
		c = cin.nextInt();
		playerID = new int[c];
		characterID = new int[c];
		pposy = new int[c];
		pposx = new int[c];
		pfire = new int[c];
		pmagicNum = new int[c];	
		premain = new int[c];
		mc = new ArrayList<Integer>();
		ec = new ArrayList<Integer>();
		Map<Integer, Integer> hashID = new HashMap<Integer, Integer>();
		for(int i = 0;i < c;i++){
			playerID[i] = cin.nextInt();
			if(playerID[i] == myID){
				mc.add(i);
			}else{
				ec.add(i);
			}
			characterID[i] = cin.nextInt();
			hashID.put(characterID[i], i);
			pposy[i] = cin.nextInt(); pposx[i] = cin.nextInt();
			pfire[i] = cin.nextInt();
			pmagicNum[i] = premain[i] = cin.nextInt();
		}
		// Bomb arrays hold real bombs first, then one free slot per own character for a bomb
		// chosen this turn, then five virtual slots per enemy; e.g. 3 bombs, 2 own and 2 enemies
		// give m = 3+2+10 = 15, with virtual slots starting at 5.
		m = cin.nextInt()+mc.size();
		mcount = m-mc.size();
		mstart = mcount;
		m+=ec.size()*5;
		mID = new int[m];
		mposy = new int[m];
		mposx = new int[m];
		mturn = new int[m];
		mfire = new int[m];
		for(int i = 0;i < mcount;i++){
			mID[i] = cin.nextInt();
			// Bomb owners come as character IDs and are mapped to array indices through hashID, so
			// each bomb lowers its owner's remaining magic.
			premain[hashID.get(mID[i])]--;
			mposy[i] = cin.nextInt();mposx[i] = cin.nextInt();
			mturn[i] = cin.nextInt();
			mfire[i] = cin.nextInt();
		}
		for(int i = mcount;i < mcount+mc.size();i++)mID[i]=-1;
		//敵の周囲に仮想の爆弾枠を用意する
		for(int i = 0;i < ec.size();i++){
			for(int j = 0;j < 5;j++){
				int id = mcount+mc.size()+i*5+j;
				mID[id] = -1;
				// Virtual bombs sit on the enemy's cell and its four neighbours with timer 5 and
				// the enemy's fire, modelling a bomb it might drop; setMagicBoard switches them on
				// or off.
				mposy[id] = pposy[ec.get(i)]+vy[j];
				mposx[id] = pposx[ec.get(i)]+vx[j];
				mturn[id] = 5;
				mfire[id] = pfire[ec.get(i)];
			}
		}
		
		it = cin.nextInt();
		item = new int[it];
		iposy = new int[it]; iposx = new int[it];
		for(int i = 0;i < it;i++){
			if(cin.next().equals("POWER_UP"))item[i]=1;
			iposy[i] = cin.nextInt();iposx[i] = cin.nextInt();
		}
		// Consumes the END terminator.
		cin.next();
		
		//**********************************************************
		//決まった部分だけ計算・配列の設定
		//**********************************************************
		//#と+の箇所の設定
		firstok = new boolean[H][W];
		// firstok marks cells a character cannot step onto at turn start: walls, soft blocks and
		// real bombs; own and virtual slots are still -1 here, so they are left out.
		for(int i = 0;i < H;i++) for(int j = 0;j < W;j++){
			if(board[i].charAt(j)== '#')firstok[i][j] = true;
			else if(board[i].charAt(j)== '+')firstok[i][j] = true;
		}
		
		
		
		for(int i = 0;i < m;i++){
			if(mID[i]!=-1)firstok[mposy[i]][mposx[i]] = true;
		}

		
		premove = new int[c];
		for(int tp = 0;tp < mc.size();tp++){ 
			int p = mc.get(tp);
			int[][][] check = new int[5][][];
			check[0] = getset(p, false, 0);
			
			
			
			// Timer options for a new bomb; the last grows with magic count, e.g. pmagicNum 4
			// gives max(5, 9) = 9.
			int[] tarray = new int[]{0, 5, 7, 9, 11};
			tarray[4] = Math.max(5, 2*pmagicNum[p]+1);
			for(int i = 1;i < 5;i++){
				check[i] = getset(p, true, tarray[i]);
			}
			
			
			// Each candidate v encodes bomb choice a = v/5 and move b = v%5; e.g. 7 is LEFT with a
			// bomb of timer tarray[1] = 5. Shuffling lets ties go to a random candidate, since
			// only a strictly higher score replaces best.
			int[] ar = new int[25];
			for(int i = 0;i < ar.length;i++)ar[i] = i;
			shuffle(ar);
			int best = 1;
			long bestscore = -999999999999999999L;
			final long MUL = 10000000000000L;
			
			for(int i = 0;i < ar.length; i++){
				int a = ar[i]/5;
				int b = ar[i]%5;
				// Only a = 0 and a = 1 are tried, and placing a bomb needs remaining magic.
				if(a > 1)continue;
				if(a!=0 && premain[p] <= 0)continue;
				long score = 0;
				
				// Survival dominates: MUL times (own worst survival minus enemies' worst), minus
				// half MUL for a tie below MAXTURN, then own survival with enemy virtual bombs
				// active, then small distance terms.
				score += (check[a][b][0]-check[a][b][1])*MUL;
				if(check[a][b][0] == check[a][b][1] && check[a][b][0] != MAXTURN)score-=MUL/2;
				score += check[a][b][2]*100000000L;
				
				
				
				

				int ty = pposy[p]+vy[b];
				int tx = pposx[p]+vx[b];
				
				
				// Items attract with 20000/(distance+1), enemies attract linearly, allies repel
				// with 10000/(distance+1).
				for(int j = 0;j < it;j++){
					score += 20000/(Math.abs(iposy[j]-ty)+Math.abs(iposx[j]-tx)+1);
				}
				
				
				for(int pp : ec){
					score -= 1000*(Math.abs(pposy[pp]-ty)+Math.abs(pposx[pp]-tx));
				}
				
				for(int pp : mc){

					int tty = pposy[pp];
					int ttx = pposx[pp];
					
					//先に手を決めた味方は移動後の位置を使う
					
					if(pp < p){
						
						// mc is filled in ascending index order, so pp < p means pp was decided
						// earlier this turn and ppmove already holds its new move.
						tty += vy[ppmove[pp]];
						ttx += vx[ppmove[pp]];
					}
					
					

					score -= 10000/(Math.abs(tty-ty)+Math.abs(ttx-tx)+1);
				}
				
				
				
				// Noise below 3000 breaks near-ties; repeating the previous non-stay move earns
				// 5000.
				score+=nextInt(3000);
				if(ppmove[p]!=4 && ppmove[p]==b)score+=5000;
				
				if(b==4){
					score-=1000;
				}
				if(a>=1){
					// A bomb gains 100000 only when moving onto a cell with both coordinates odd;
					// otherwise it costs 100000, doubled if this character also placed one on its
					// previous decision.
					if(ty%2==1 && tx%2==1 && b!=4){
						score += 100000;
					}
					else{
						score-=100000;
						if(ppset[p] != 0)score-=100000;
					}
				}

				if(score > bestscore){
					
					bestscore = score;
					best = ar[i];
				}
			}
			
			String[] name = new String[]{"RIGHT", "DOWN", "LEFT", "UP", "NONE"};						
			if(best < 5){
				res.append(name[best]+"\n");
			}else{
				res.append(name[best%5] + " MAGIC " + tarray[best/5]+"\n");
				// Stores the new bomb in this character's free slot so later characters'
				// simulations include it.
				mID[mcount] = p; mposy[mcount] = pposy[p]+vy[best%5]; mposx[mcount] = pposx[p]+vx[best%5];
				mturn[mcount] = tarray[best/5];
				mfire[mcount] = pfire[p];
				mcount++;
			}
			premove[p] = best%5;
			// ppmove and ppset persist across turns, indexed by character index.
			ppmove[p] = best%5;
			ppset[p] = best/5;
		}
		
		cin.close();

		return res.toString();
		
	}
	
	public String getName() {
		return "chokudAI";
	}
	
	//Private function
	
	
	
	//random number (xor128)
	long rx = 314159265;
	long ry = 358979323;
	long rz = 846264338;
	long rw = 327950288;
	public void init_xor128(long seed) {
		rx = 314159265;
		ry = 358979323;
		rz = 846264338;
		rw = 327950288;
		
		rz ^= seed;
		rz ^= rz >> 21;
		rz ^= rz << 35;
		rz ^= rz >> 4;
		rz *= 736338717;
	}
	
	//非負の疑似乱数生成
	long next(){
		// xor128 step; the result is the absolute value of the new state word.
		long rt = (rx ^ (rx << 11));
		rx = ry;
		ry = rz;
		rz = rw;                                                                                               
		rw = (rw ^ (rw >> 19) ^ (rt ^ (rt >> 8)));
		return Math.abs(rw);

	}
	//範囲を指定
	int nextInt(int max){
		return (int)(next() % max);
	}
	//maxを(乱数/(2^31-1))乗して1を引く
	int nextIntP(int max){
		return (int)(Math.pow(max, next()/((double)Integer.MAX_VALUE))) - 1;
	}
	
	
	final int MAXTURN = 30;
	
	final int[] vx;
	final int[] vy;
	int[] ppmove = new int[1000];
	int[] ppset = new int[1000];
	
	void shuffle(int[] ar){
		for(int i = 0;i < ar.length;i++){
			// Fisher–Yates: position i swaps with a random position from i to the end.
			int pick = nextInt(ar.length-i)+i;
			int temp = ar[i];
			ar[i] = ar[pick];
			ar[pick] = temp;
		}

	}	
	

	
	
	/**
	 * Returns, for each move k, {minimum survival turn of own characters, minimum for enemies,
	 * minimum for own characters with enemy virtual bombs active}. A move into a blocked cell gets
	 * {0, MAXTURN, 0}, the worst score. The optional bomb goes in slot mcount at the move's target
	 * with the given timer. Own characters decided earlier are held to their premove, while later
	 * ones and enemies may take any first move.
	 */
	int[][] getset(int p, boolean placeMagic, int time){
		int[][] ret = new int[5][3];
		
		for(int k = 0;k < 5;k++){
			int ty = pposy[p]+vy[k];
			int tx = pposx[p]+vx[k];
			if(firstok[ty][tx] && k != 4){
				ret[k][0] = 0;
				ret[k][1] = MAXTURN;
				ret[k][2] = 0;
				continue;
			}
			if(placeMagic){
				mID[mcount] = p; mposy[mcount] = ty; mposx[mcount] = tx; mturn[mcount] = time;mfire[mcount] = pfire[p];
			}else{
				mID[mcount] = -1;
			}
			// -1 disables every virtual enemy bomb for the first pass.
			setMagicBoard(-1);
			int tempet = MAXTURN;
			int tempmt = MAXTURN;
			mID[mcount]=p;
			
			for(int i = 0;i < c;i++){
				if(myID == playerID[i]){
					if(p == i){
						tempmt = Math.min(tempmt, getAliveTurn(i,1<<k));
					}
					else if(p > i){
						tempmt = Math.min(tempmt, getAliveTurn(i,1<<premove[i]));
					}else{
						tempmt = Math.min(tempmt, getAliveTurn(i,31));
					}
				}else{
					tempet = Math.min(tempet, getAliveTurn(i,31));
				}
			}
			ret[k][0] = tempmt;
			ret[k][1] = tempet;
			
		}
		
		for(int k = 0;k < 5;k++){
			int ty = pposy[p]+vy[k];
			int tx = pposx[p]+vx[k];
			if(firstok[ty][tx] && k != 4){
				ret[k][0] = 0;
				ret[k][1] = MAXTURN;
				ret[k][2] = 0;
				continue;
			}
			if(placeMagic){
				mID[mcount] = p; mposy[mcount] = ty; mposx[mcount] = tx; mturn[mcount] = time;mfire[mcount] = pfire[p];
			}else{
				mID[mcount] = -1;
			}
			// 0 enables each virtual bomb not on a blocked cell for the second pass.
			setMagicBoard(0);
			int tempmt = MAXTURN;
			mID[mcount]=p;
			for(int i = 0;i < c;i++){
				if(myID == playerID[i]){
					if(p == i){
						tempmt = Math.min(tempmt, getAliveTurn(i,1<<k));
					}
					else if(p > i){
						tempmt = Math.min(tempmt, getAliveTurn(i,1<<premove[i]));
					}else{
						tempmt = Math.min(tempmt, getAliveTurn(i,31));
					}
				}
			}
			ret[k][2] = tempmt;
			
		}


		return ret;
	}
	
	
	
	boolean[][] firstok;
	
	int [][][] nextboard;

	/**
	 * Builds nextboard[t][y][x] per turn: 2 wall, 1 soft block or bomb, 0 empty, 4 fire, 5 block
	 * or bomb hit by fire.
	 */
	void setMagicBoard(int mark){
		nextboard = new int[MAXTURN][H][W];

		boolean[] done = new boolean[m];
		for(int i = 0;i < H;i++){
			for(int j = 0;j < W;j++){
				if(board[i].charAt(j) == '#'){
					nextboard[0][i][j] = 2;
				}else if(board[i].charAt(j) == '+'){
					nextboard[0][i][j] = 1;
				}else{
					nextboard[0][i][j] = 0;
				}
			}
		}
		for(int i = 0;i < ec.size();i++){
			for(int j = 0;j < 5;j++){
				int id = mstart+mc.size()+i*5+j;
				if(!firstok[mposy[id]][mposx[id]]){
					mID[id] = mark;
				}else{
					mID[id] = -1;
				}
			}
		}
		
		for(int i = 0;i < m;i++)if(mID[i]!=-1)nextboard[0][mposy[i]][mposx[i]] = 1;
		
		for(int t = 0;t < MAXTURN;t++){
			for(;;){
				boolean flag = false;
				for(int l = 0;l < m;l++){
					// A bomb explodes when its timer equals t or fire covers its cell; passes
					// repeat until one explodes nothing, so chains resolve within the turn. Fire
					// that reaches another bomb marks it 5, and that bomb goes off on the next
					// pass.
					if(mID[l] != -1 && !done[l] && (mturn[l] == t || (nextboard[t][mposy[l]][mposx[l]] >= 4))){
						done[l] = true;
						flag = true;

						//fire!!
						
						nextboard[t][mposy[l]][mposx[l]] = 4;
						
						for(int k = 0;k < 4;k++){
							for(int f = 1;f <= mfire[l];f++){
								int y = mposy[l] + vy[k]*f;
								int x = mposx[l] + vx[k]*f;
								// Fire stops at walls and cells already hit, and stops on the
								// first block or bomb, marking it hit.
								if(nextboard[t][y][x] == 2 || nextboard[t][y][x] == 5)break;
								if(nextboard[t][y][x] == 1){
									nextboard[t][y][x] = 5;
									break;
								}
								nextboard[t][y][x] = 4;
							}
						}
					}
					
				}
				if(flag)continue;
				//next state
				if(t!=MAXTURN-1){
					for(int i = 0;i < H;i++){
						for(int j = 0;j < W;j++){
							// Only walls and unexploded blocks and bombs carry into the next turn;
							// fire and hit cells become empty.
							if(nextboard[t][i][j] == 2){
								nextboard[t+1][i][j] = 2;
							}else if(nextboard[t][i][j] == 1){
								nextboard[t+1][i][j] = 1;							}else{
								nextboard[t+1][i][j] = 0;
							}						
						}
					}
				}
				break;
			}
		}	
	}
	
	
	/**
	 * Returns the first turn at which none of the first moves allowed by dirMask (31 allows all
	 * five) leaves character id off fire, or MAXTURN. myboard[t][y][x] is a bitmask of the first
	 * moves that can reach the cell by turn t.
	 */
	int getAliveTurn(int id, int dirMask){
		int[][][] myboard = new int[MAXTURN+1][H][W];
		for(int t = 0;t < MAXTURN;t++){
			if(t == 0){
				int fy = pposy[id];
				int fx = pposx[id];
				// initial positions for the allowed first moves
				for(int k = 0;k < 5;k++){
					if((dirMask>>k)%2 != 0){
						int y = fy + vy[k];
						int x = fx + vx[k];
						
						myboard[0][y][x] |= 1 << k;
						
					}
				}
			}else{
				for(int fy = 0;fy < H;fy++){
					for(int fx = 0;fx < W;fx++){
						if(myboard[t-1][fy][fx] != 0){
							for(int k = 0;k < 5;k++){
								int y = fy + vy[k];
								int x = fx + vx[k];
								// Spreading to all five offsets grows each reachable set by one
								// step per turn, with staying included.
								myboard[t][y][x] |= myboard[t-1][fy][fx];
							}
						}
					}
				}
			}
			int nowflag = 0;
			for(int i = 0;i < H;i++){
				for(int j = 0;j < W;j++){
					// At turn 0, bombs on cells outside firstok (those added this turn and virtual
					// ones) do not block. Fire, walls and hit cells clear the cell; a blocking
					// cell keeps only moves already on it the turn before, so a character can
					// stand on a bomb but not walk onto one.
					if(!(t == 0 && nextboard[t][i][j] == 1 && !firstok[i][j]) && nextboard[t][i][j]!=0){
						if(nextboard[t][i][j]!=1){
							myboard[t][i][j] = 0;
						}else if(t!=0){
							myboard[t][i][j] &= myboard[t-1][i][j];
						}else{
							// At turn 0, only staying keeps a character on a blocked cell.
							myboard[t][i][j] &= (1<<4);
						}
					}
					nowflag |= myboard[t][i][j];
				}				
			}
			if(nowflag == 0)return t;
		}	
		return MAXTURN;
	}
	
	
}
