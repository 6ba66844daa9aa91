package adr.flashcards;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
