/*
 * Hands out one shared instance of each data repository and builds each one only when it is first
 * requested, through Kotlin lazy holders kept in static fields. Every getter reads its holder's
 * value and casts it to the repository type, so the first call builds the object and later calls
 * return that same object. Because the holders are static, every provider object shares them,
 * including the static instance.
 */
package com.raldario.winwin.data;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class RepositoryProvider {
    @NotNull
    public static final RepositoryProvider instance = new RepositoryProvider();
    @NotNull
    public static final Lazy settingsLazy = LazyKt.lazy(() -> new AppRepository());
    @NotNull
    public static final Lazy gameLazy = LazyKt.lazy(() -> new GameRepository());
    @NotNull
    public static final Lazy liveLazy = LazyKt.lazy(() -> new LiveRepository());
    @NotNull
    public static final Lazy loginLazy = LazyKt.lazy(() -> new LoginRepository());
    @NotNull
    public static final Lazy profileLazy = LazyKt.lazy(() -> new ProfileRepository());
    @NotNull
    public static final Lazy liveRoomLazy = LazyKt.lazy(() -> new LiveRoomRepository());
    // The message repository is a singleton; its listeners are registered on first access.
    @NotNull
    public static final Lazy imMessageLazy = LazyKt.lazy(() -> {
        ImMessageRepository instance = ImMessageRepository.INSTANCE;
        // This runs only once, because the lazy keeps the returned instance. Nothing registers the
        // listeners until imMessageLazy is first read.
        instance.addListeners();
        return instance;
    });

    @NotNull
    public static final Lazy hiChatBattleLazy = LazyKt.lazy(() -> new HiChatBattleRepository());
    @NotNull
    public static final Lazy pkLazy = LazyKt.lazy(() -> new PkRepository());

    @NotNull
    public final AppRepository getSettingsRepository() {
        // The holder is a raw Lazy, so this cast is checked only at run time; if a holder built
        // another type, the ClassCastException would appear here on the first call.
        return (AppRepository) settingsLazy.getValue();
    }

    @NotNull
    public final GameRepository getGameRepository() {
        return (GameRepository) gameLazy.getValue();
    }

    @NotNull
    public final LiveRepository getLiveRepository() {
        return (LiveRepository) liveLazy.getValue();
    }

    @NotNull
    public final LiveRoomRepository getLiveRoomRepository() {
        return (LiveRoomRepository) liveRoomLazy.getValue();
    }

    @NotNull
    public final static Lazy cherishLazy = LazyKt.lazy(() -> new CherishRepository());

    @NotNull
    public final CherishRepository getCherishRepository() {
        return (CherishRepository) cherishLazy.getValue();
    }
    @NotNull
    public final HiChatBattleRepository getHiChatBattleRepository() {
        return (HiChatBattleRepository) hiChatBattleLazy.getValue();
    }

    @NotNull
    public final PkRepository getPkRepository() {
        return (PkRepository) pkLazy.getValue();
    }

    @NotNull
    public final LoginRepository getLoginRepository() {
        return (LoginRepository) loginLazy.getValue();
    }

    @NotNull
    public final ProfileRepository getProfileRepository() {
        return (ProfileRepository) profileLazy.getValue();
    }
    @NotNull
    public final ImMessageRepository getImMessageRepository() {
        // The first call here registers the message listeners; code that reads
        // ImMessageRepository.INSTANCE directly before the holder is used gets the instance
        // without them.
        return (ImMessageRepository) imMessageLazy.getValue();
    }
}
