package com.syvotix;

class EqualityPredicate implements Predicate {
    final Container container;
    private final Object target;

    EqualityPredicate(Container container, Object target) {
        this.container = container;
        this.target = target;
    }

    @Override
    public boolean matches(Record record) {
        // Uses ==, so an object tag matches only the very same instance, not an equal copy.
        return record.getTag() == target;
    }
}
