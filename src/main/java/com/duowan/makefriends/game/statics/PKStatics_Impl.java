/*
 * Provides the concrete reporters behind PKStatics. Each getter creates its matching
 * implementation on the first call and returns that same object afterwards. A volatile field per
 * reporter allows an unlocked fast read. Creation is locked on this instance and checked again
 * inside the lock, so threads racing on a first call share one object.
 */
package com.duowan.makefriends.game.statics;

public class PKStatics_Impl extends PKStatics {

	/**
	 * Each field stays null until its getter first runs; volatile lets the unlocked read see a
	 * completely set reference.
	 */
	private volatile LoadStatics loadStatics_impl;//mark LoadStatics
	private volatile CoreStatics coreStatics_impl;//mark CoreStatics
	private volatile PkGameStatics pkGameStatics_impl;//mark PkGameStatics
	private volatile MatchStatics matchStatics_impl;//mark MatchStatics
	private volatile PlayerStatics playerStatics_impl;//mark PlayerStatics
	private volatile ConnectStatics connectStatics_impl;//mark ConnectStatics
	private volatile GameLinkStatics gameLinkStatics_impl;//mark GameLinkStatics
	private volatile LoadGameStatics loadGameStatics_impl;//mark LoadGameStatics
	private volatile MatchPlayStatics matchPlayStatics_impl;//mark MatchPlayStatics
	private volatile GameOverStatics gameOverStatics_impl;//mark GameOverStatics
	private volatile SessionStatics sessionStatics_impl;//mark SessionStatics
	private volatile GameRunStatics gameRunStatics_impl;//mark GameRunStatics
	private volatile ResourceStatics resourceStatics_impl;//mark ResourceStatics
	private volatile GameStartStatics gameStartStatics_impl;//mark GameStartStatics
	private volatile StartGameStatics startGameStatics_impl;//mark StartGameStatics
	private volatile EventStatics eventStatics_impl;//mark EventStatics


	/**
	 * Every getter in this class follows this same pattern, differing only in the field and the
	 * class it creates.
	 */
	@Override
	public LoadStatics getLoadStatics() {// effects：return  LoadStatics Object
		// This fast path skips the lock once the reporter exists.
		if(loadStatics_impl != null) return loadStatics_impl;
		synchronized (this) {
			// Checked again under the lock because another thread may have created the reporter
			// between the first read and acquiring the lock.
			if(loadStatics_impl == null) {
				loadStatics_impl = new LoadStaticsImpl();
			}
            // Returned inside the synchronized block, so the caller gets the value that this block
            // saw or set.
            return loadStatics_impl;

		}
	}



	@Override
	public CoreStatics getCoreStatics() {// effects：return  CoreStatics Object
		// The same fast path for the core reporter, which the stage handlers call most often.
		if(coreStatics_impl != null) return coreStatics_impl;
		synchronized (this) {
			if(coreStatics_impl == null) {
				coreStatics_impl = new CoreStaticsImpl();
			}
            return coreStatics_impl;

		}
	}



	@Override
	public PkGameStatics getPkGameStatics() {// effects：return  PkGameStatics Object
		if(pkGameStatics_impl != null) return pkGameStatics_impl;
		synchronized (this) {
			if(pkGameStatics_impl == null) {
				pkGameStatics_impl = new PkGameStaticsImpl();
			}
            return pkGameStatics_impl;

		}
	}



	@Override
	public MatchStatics getMatchStatics() {// effects：return  MatchStatics Object
		if(matchStatics_impl != null) return matchStatics_impl;
		synchronized (this) {
			if(matchStatics_impl == null) {
				matchStatics_impl = new MatchStaticsImpl();
			}
            return matchStatics_impl;

		}
	}



	@Override
	public PlayerStatics getPlayerStatics() {// effects：return  PlayerStatics Object
		if(playerStatics_impl != null) return playerStatics_impl;
		synchronized (this) {
			if(playerStatics_impl == null) {
				playerStatics_impl = new PlayerStaticsImpl();
			}
            return playerStatics_impl;

		}
	}



	@Override
	public ConnectStatics getConnectStatics() {// effects：return  ConnectStatics Object
		if(connectStatics_impl != null) return connectStatics_impl;
		synchronized (this) {
			if(connectStatics_impl == null) {
				connectStatics_impl = new ConnectStaticsImpl();
			}
            return connectStatics_impl;

		}
	}



	@Override
	public GameLinkStatics getGameLinkStatics() {// effects：return  GameLinkStatics Object
		if(gameLinkStatics_impl != null) return gameLinkStatics_impl;
		synchronized (this) {
			if(gameLinkStatics_impl == null) {
				gameLinkStatics_impl = new GameLinkStaticsImpl();
			}
            return gameLinkStatics_impl;

		}
	}



	@Override
	public LoadGameStatics getLoadGameStatics() {// effects：return  LoadGameStatics Object
		if(loadGameStatics_impl != null) return loadGameStatics_impl;
		synchronized (this) {
			if(loadGameStatics_impl == null) {
				loadGameStatics_impl = new LoadGameStaticsImpl();
			}
            return loadGameStatics_impl;

		}
	}



	@Override
	public MatchPlayStatics getMatchPlayStatics() {// effects：return  MatchPlayStatics Object
		if(matchPlayStatics_impl != null) return matchPlayStatics_impl;
		synchronized (this) {
			if(matchPlayStatics_impl == null) {
				matchPlayStatics_impl = new MatchPlayStaticsImpl();
			}
            return matchPlayStatics_impl;

		}
	}



	@Override
	public GameOverStatics getGameOverStatics() {// effects：return  GameOverStatics Object
		if(gameOverStatics_impl != null) return gameOverStatics_impl;
		synchronized (this) {
			if(gameOverStatics_impl == null) {
				gameOverStatics_impl = new GameOverStaticsImpl();
			}
            return gameOverStatics_impl;

		}
	}



	@Override
	public SessionStatics getSessionStatics() {// effects：return  SessionStatics Object
		if(sessionStatics_impl != null) return sessionStatics_impl;
		synchronized (this) {
			if(sessionStatics_impl == null) {
				sessionStatics_impl = new SessionStaticsImpl();
			}
            return sessionStatics_impl;

		}
	}



	@Override
	public GameRunStatics getGameRunStatics() {// effects：return  GameRunStatics Object
		// The gamerun reporter used by the foreground, background and network callbacks, created
		// on their first report.
		if(gameRunStatics_impl != null) return gameRunStatics_impl;
		synchronized (this) {
			if(gameRunStatics_impl == null) {
				gameRunStatics_impl = new GameRunStaticsImpl();
			}
            return gameRunStatics_impl;

		}
	}



	@Override
	public ResourceStatics getResourceStatics() {// effects：return  ResourceStatics Object
		if(resourceStatics_impl != null) return resourceStatics_impl;
		synchronized (this) {
			if(resourceStatics_impl == null) {
				resourceStatics_impl = new ResourceStaticsImpl();
			}
            return resourceStatics_impl;

		}
	}



	@Override
	public GameStartStatics getGameStartStatics() {// effects：return  GameStartStatics Object
		if(gameStartStatics_impl != null) return gameStartStatics_impl;
		synchronized (this) {
			if(gameStartStatics_impl == null) {
				gameStartStatics_impl = new GameStartStaticsImpl();
			}
            return gameStartStatics_impl;

		}
	}



	@Override
	public StartGameStatics getStartGameStatics() {// effects：return  StartGameStatics Object
		if(startGameStatics_impl != null) return startGameStatics_impl;
		synchronized (this) {
			if(startGameStatics_impl == null) {
				startGameStatics_impl = new StartGameStaticsImpl();
			}
            return startGameStatics_impl;

		}
	}



	/**
	 * The last getter; its reporter is used only by reportRoomEvent.
	 */
	@Override
	public EventStatics getEventStatics() {// effects：return  EventStatics Object
		if(eventStatics_impl != null) return eventStatics_impl;
		synchronized (this) {
			if(eventStatics_impl == null) {
				eventStatics_impl = new EventStaticsImpl();
			}
            return eventStatics_impl;

		}
	}





}
