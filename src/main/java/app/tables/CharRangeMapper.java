package app.tables;

// Character class for code units from 2048 up; its mapping is not in the sources, so it maps nothing.
public final class CharRangeMapper extends CharClass {
    @Override
    public boolean matches(int i) {
        return false;
    }

    @Override
    public int offset(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int encode(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int width() {
        return 0;
    }
}
