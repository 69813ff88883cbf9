/*
 * Holds one game item, as built by ItemJsonParser: display texts, costs, component and derivative
 * aliases, and a list of stat effects. An item's identity is its alias alone, so equals and
 * hashCode ignore every other field. The nested enums give the item's group and type, and the
 * effect targets, which are split into attribute and aura enums under one marker interface.
 */
package com.zalsazo.easyitems.model;

import com.zalsazo.easyitems.R;

import java.io.Serializable;
import java.util.List;

public class Item implements Serializable {

    public static final String ALIAS_EMPTY = "empty";
    public static final String ALIAS_RECIPE = "recipe";

    /**
     * The only field used by equals and hashCode, so two items that share an alias are equal even
     * when their other data differs.
     */
    public final String alias;

    public String name;
    public String description;
    public String notes;
    public String lore;
    public String effectsDescription;
    public boolean derivative;
    /**
     * Aliases as read from the JSON "derivatives" array; the parser gives an empty list, never
     * null, when that array is absent.
     */
    public List<String> derivatives;

    public Group group;
    public Type type;
    public List<Effect> effects;

    public List<String> components;
    public List<String> part;

    /**
     * The parser fills these with optInt, so a value missing from the JSON stays 0.
     */
    public int cooldown;
    public int manaCost;
    public int cost;
    public int recipeCost;

    public Item(String alias) {
        this.alias = alias;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Item item = (Item) o;

        return (alias != null ? alias.equals(item.alias) : item.alias == null);

    }

    @Override
    public int hashCode() {
        return alias != null ? alias.hashCode() : 0;
    }

    /**
     * One stat change: which target it affects and by how much. The parser passes whole numbers,
     * which are widened to double here.
     */
    public static class Effect implements Serializable {

        public final Target target;
        public final double factor;

        public Effect(Target target, double factor) {
            this.target = target;
            this.factor = factor;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Effect effect = (Effect) o;

            return factor == effect.factor && target.equals(effect.target);
        }

        @Override
        public int hashCode() {
            int result;
            result = target != null ? target.hashCode() : 0;
            // Adds the factor to 31 times the target hash and truncates, e.g. target hash 5 and
            // factor 2.5 give 157.5, so 157.
            return (int) (31 * result + factor);
        }

        @Override
        public String toString() {
            return "Effect{" +
                    "target=" + target +
                    ", factor=" + factor +
                    '}';
        }
    }

    /**
     * Each constant pairs a string resource for its label with a drawable resource for its icon.
     */
    public enum Type {

        CONSUMABLE(R.string.category_consumable, R.drawable.itemcat_consumables),
        ATTRIBUTE(R.string.category_attribute, R.drawable.itemcat_attributes),
        ARMAMENT(R.string.category_armament, R.drawable.itemcat_armaments),
        ARCANE(R.string.category_arcane, R.drawable.itemcat_arcane),
        COMMON(R.string.category_common, R.drawable.itemcat_common),
        SUPPORT(R.string.category_support, R.drawable.itemcat_support),
        CASTER(R.string.category_caster, R.drawable.itemcat_caster),
        WEAPON(R.string.category_weapon, R.drawable.itemcat_weapons),
        ARMOR(R.string.category_armor, R.drawable.itemcat_armor),
        ARTIFACT(R.string.category_artifact, R.drawable.itemcat_artifacts),
        SECRET_SHOP(R.string.category_secret, R.drawable.itemcat_secret),
        ROSHAN(R.string.category_roshan, R.drawable.itemcat_roshan);

        public final int textResourceId;
        public final int iconResourceId;

        Type(int textResourceId, int iconResourceId) {
            this.textResourceId = textResourceId;
            this.iconResourceId = iconResourceId;
        }
    }

    /**
     * The parser assigns these from the top-level JSON keys "basics", "upgrades" and "secret".
     */
    public enum Group {

        BASIC, UPGRADE, SECRET
    }

    /**
     * Has no methods, so that Effect.target can hold a constant of either target enum below.
     */
    public interface Target {

    }

    /**
     * The parser maps these from effect keys written exactly as the constant names.
     */
    public enum AuraTarget implements Target {

        BONUS_REGEN,
        BONUS_HP_REGEN,
        AURA_MANA_REGEN,
        AURA_BONUS_DAMAGE,
        AURA_ATTACK_SPEED,
        AURA_MOVE_SPEED,
        AURA_BONUS_ARMOR_ASSAULT,
        AURA_BONUS_ARMOR_BASILIUS,
        AURA_BONUS_ARMOR_GUARDIAN,
        AURA_MAGIC_RESIST;
    }

    /**
     * The parser maps these from lowercase effect keys, some of which differ from the constant
     * names, e.g. "selected_attr" to SELECTED_ATTRIBUTE.
     */
    public enum AttributeTarget implements Target {

        AGILITY,
        INTELLIGENCE,
        STRENGTH,
        DAMAGE,
        ARMOR,
        HEALTH,
        HEALTH_REGEN,
        MANA,
        MANA_REGEN,
        ATTACK_SPEED,
        ATTACK_SPEED_PT,
        MOVEMENT_SPEED_BOOTS_PERCENTAGE,
        MOVEMENT_SPEED_WIND_FLAT,
        MOVEMENT_SPEED_YASHA_FLAT,
        MOVEMENT_SPEED_STACK_FLAT,
        SPELL_RESIST,
        SELECTED_ATTRIBUTE,
        ALL_ATTRIBUTES,
        SPELL_AMPLIFICATION,
        ATTACK_RANGE;
    }
}
