/*
 * Builds the list of Items from two JSON assets: a base file nested group, then type, then item
 * alias, and a localized file keyed by item alias that supplies the texts. parse must be the entry
 * point, because it loads the localized object that parseType reads for each item. Each type's
 * items are collected in a SparseArray keyed by their "order" value, and the lists of all types
 * and groups are appended in turn. Any missing required value or unknown group or type aborts the
 * whole parse with a RuntimeException.
 */
package com.zalsazo.easyitems.parsers;

import android.content.Context;
import android.util.SparseArray;

import com.zalsazo.easyitems.apprate.Utils;
import com.zalsazo.easyitems.model.Item;
import com.zalsazo.easyitems.utils.IOUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ItemJsonParser {

    /**
     * Keys are the second-level type names in the base JSON; convertItemType throws for a name not
     * listed here.
     */
    private static final Map<String, Item.Type> TYPE_MAPPINGS = new HashMap<>();
    /**
     * Keys are the names found in an item's "effects" object; names not listed here are skipped by
     * parseEffects, not rejected.
     */
    private static final Map<String, Item.Target> TARGET_MAPPINGS;
    private final String mLocalizedFileName;

    static {
        TYPE_MAPPINGS.put("consumables", Item.Type.CONSUMABLE);
        TYPE_MAPPINGS.put("attributes", Item.Type.ATTRIBUTE);
        TYPE_MAPPINGS.put("armaments", Item.Type.ARMAMENT);
        TYPE_MAPPINGS.put("arcane", Item.Type.ARCANE);
        TYPE_MAPPINGS.put("common", Item.Type.COMMON);
        TYPE_MAPPINGS.put("support", Item.Type.SUPPORT);
        TYPE_MAPPINGS.put("caster", Item.Type.CASTER);
        TYPE_MAPPINGS.put("armor", Item.Type.ARMOR);
        TYPE_MAPPINGS.put("weapons", Item.Type.WEAPON);
        TYPE_MAPPINGS.put("artifacts", Item.Type.ARTIFACT);
        TYPE_MAPPINGS.put("secret_shop", Item.Type.SECRET_SHOP);
        TYPE_MAPPINGS.put("roshan", Item.Type.ROSHAN);
    }

    static {
        TARGET_MAPPINGS = new HashMap<>();
        TARGET_MAPPINGS.put("agility", Item.AttributeTarget.AGILITY);
        TARGET_MAPPINGS.put("intelligence", Item.AttributeTarget.INTELLIGENCE);
        TARGET_MAPPINGS.put("strength", Item.AttributeTarget.STRENGTH);
        TARGET_MAPPINGS.put("damage", Item.AttributeTarget.DAMAGE);
        TARGET_MAPPINGS.put("armor", Item.AttributeTarget.ARMOR);
        TARGET_MAPPINGS.put("health", Item.AttributeTarget.HEALTH);
        TARGET_MAPPINGS.put("health_regen", Item.AttributeTarget.HEALTH_REGEN);
        TARGET_MAPPINGS.put("mana", Item.AttributeTarget.MANA);
        TARGET_MAPPINGS.put("mana_regen", Item.AttributeTarget.MANA_REGEN);
        TARGET_MAPPINGS.put("attack_speed", Item.AttributeTarget.ATTACK_SPEED);
        TARGET_MAPPINGS.put("attack_speed_pt", Item.AttributeTarget.ATTACK_SPEED_PT);
        TARGET_MAPPINGS.put("movement_speed_boots", Item.AttributeTarget.MOVEMENT_SPEED_BOOTS_PERCENTAGE);
        TARGET_MAPPINGS.put("movement_speed_stack", Item.AttributeTarget.MOVEMENT_SPEED_STACK_FLAT);
        TARGET_MAPPINGS.put("movement_speed_wind", Item.AttributeTarget.MOVEMENT_SPEED_WIND_FLAT);
        TARGET_MAPPINGS.put("movement_speed_yasha", Item.AttributeTarget.MOVEMENT_SPEED_YASHA_FLAT);
        TARGET_MAPPINGS.put("spell_resist", Item.AttributeTarget.SPELL_RESIST);
        TARGET_MAPPINGS.put("selected_attr", Item.AttributeTarget.SELECTED_ATTRIBUTE);
        TARGET_MAPPINGS.put("all_attributes", Item.AttributeTarget.ALL_ATTRIBUTES);
        TARGET_MAPPINGS.put("spell_amplification", Item.AttributeTarget.SPELL_AMPLIFICATION);
        TARGET_MAPPINGS.put("attack_range", Item.AttributeTarget.ATTACK_RANGE);
        TARGET_MAPPINGS.put("BONUS_REGEN", Item.AuraTarget.BONUS_REGEN);
        TARGET_MAPPINGS.put("BONUS_HP_REGEN", Item.AuraTarget.BONUS_HP_REGEN);
        TARGET_MAPPINGS.put("AURA_MANA_REGEN", Item.AuraTarget.AURA_MANA_REGEN);
        TARGET_MAPPINGS.put("AURA_BONUS_DAMAGE", Item.AuraTarget.AURA_BONUS_DAMAGE);
        TARGET_MAPPINGS.put("AURA_ATTACK_SPEED", Item.AuraTarget.AURA_ATTACK_SPEED);
        TARGET_MAPPINGS.put("AURA_BONUS_ARMOR_ASSAULT", Item.AuraTarget.AURA_BONUS_ARMOR_ASSAULT);
        TARGET_MAPPINGS.put("AURA_BONUS_ARMOR_BASILIUS", Item.AuraTarget.AURA_BONUS_ARMOR_BASILIUS);
        TARGET_MAPPINGS.put("AURA_BONUS_ARMOR_GUARDIAN", Item.AuraTarget.AURA_BONUS_ARMOR_GUARDIAN);
        TARGET_MAPPINGS.put("AURA_MOVE_SPEED", Item.AuraTarget.AURA_MOVE_SPEED);
        TARGET_MAPPINGS.put("AURA_MAGIC_RESIST", Item.AuraTarget.AURA_MAGIC_RESIST);
    }

    private final Context mContext;
    /**
     * Null until parse reads the localized asset; parseType depends on it.
     */
    private JSONObject mJsonLocalized;
    private final String mBaseFileName;

    public ItemJsonParser(Context context, String baseFileName, String localizedFileName) {
        mContext = context;
        mBaseFileName = baseFileName;
        mLocalizedFileName = localizedFileName;
    }

    public List<Item> parse() {
        List<Item> items = new ArrayList<Item>();
        InputStream is = null;
        try {
            is = mContext.getAssets().open(mBaseFileName);
            JSONObject json = new JSONObject(IOUtils.toString(is));
            // The base stream is closed here because the variable is reassigned below and the
            // finally block closes only the stream it holds last.
            IOUtils.closeSilently(is);

            is = mContext.getAssets().open(mLocalizedFileName);
            mJsonLocalized = new JSONObject(IOUtils.toString(is));

            for (Iterator<String> iGroups = json.keys(); iGroups.hasNext(); ) {
                String groupName = iGroups.next();
                // optJSONObject yields null for a value that is not an object, so such top-level
                // entries are skipped.
                JSONObject jsonGroup = json.optJSONObject(groupName);
                if (jsonGroup != null) {
                    items.addAll(parseGroup(jsonGroup, groupName));
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Cannot parse JSON");
            // Wraps every failure, including the IllegalArgumentException from the converters, so
            // callers get either the full list or an exception, never a partial result.
            throw new RuntimeException(e);
        } finally {
            IOUtils.closeSilently(is);
        }
        return items;
    }

    /**
     * Appends each type's items in the order the type keys are iterated; the group alias is passed
     * down so every item in the group gets the same Group.
     */
    private List<Item> parseGroup(JSONObject jsonGroup, String groupAlias) throws JSONException {
        List<Item> items = new ArrayList<Item>();
        for (Iterator<String> iTypes = jsonGroup.keys(); iTypes.hasNext(); ) {
            String typeName = iTypes.next();
            JSONObject jsonType = jsonGroup.optJSONObject(typeName);
            if (jsonType != null) {
                List<Item> typeItems = parseType(jsonType, groupAlias, typeName);
                items.addAll(typeItems);
            }
        }
        return items;
    }

    private List<Item> parseType(JSONObject jsonType, String groupAlias, String category) throws JSONException {
        // SparseArray keeps its keys in ascending order; a second item with the same "order" value
        // replaces the first one.
        SparseArray<Item> items = new SparseArray<>();
        for (Iterator<String> iItems = jsonType.keys(); iItems.hasNext(); ) {
            String itemAlias = iItems.next();
            JSONObject jsonItem = jsonType.optJSONObject(itemAlias);
            if (jsonItem != null) {
                // getJSONObject throws when the localized file has no entry for this alias, which
                // aborts the whole parse.
                JSONObject jsonItemLocalized = mJsonLocalized.getJSONObject(itemAlias);
                Item item = parseItem(jsonItem, jsonItemLocalized, itemAlias);
                item.group = convertItemGroup(groupAlias);
                item.type = convertItemType(category);
                // getInt throws when "order" is missing, so every item object in the base file
                // needs it.
                items.put(jsonItem.getInt("order"), item);
            }
        }
        return Utils.asList(items);
    }

    private Item parseItem(JSONObject jsonObject, JSONObject jsonObjectLocalized, String itemAlias) throws JSONException {
        Item item = new Item(itemAlias);
        // optString gives an empty string when "dname" is missing, while "cost" below is required
        // and throws if absent.
        item.name = jsonObject.optString("dname");
        item.effects = parseEffects(jsonObject.optJSONObject("effects"));
        item.cost = jsonObject.getInt("cost");

        // The null fallback keeps missing localized texts as null rather than as empty strings.
        item.description = jsonObjectLocalized.optString("desc", null);
        item.notes = jsonObjectLocalized.optString("notes", null);
        item.effectsDescription = jsonObjectLocalized.optString("attrib", null);
        item.lore = jsonObjectLocalized.optString("lore", null);
        item.cooldown = jsonObject.optInt("cd");
        item.manaCost = jsonObject.optInt("mc");
        item.components = parseStringsArray(jsonObject.optJSONArray("components"));
        // Uses parsePart rather than parseStringsArray, so an entry that fails is printed and
        // skipped instead of aborting the parse.
        item.part = parsePart(jsonObject.optJSONArray("part"));
        item.recipeCost = jsonObject.optInt("recipe_cost");
        item.derivative = jsonObject.optBoolean("derivative");
        item.derivatives = parseStringsArray(jsonObject.optJSONArray("derivatives"));
        return item;
    }

    private Item.Group convertItemGroup(String groupAlias) {
        switch (groupAlias) {
            case "basics":
                return Item.Group.BASIC;
            case "upgrades":
                return Item.Group.UPGRADE;
            case "secret":
                return Item.Group.SECRET;
            default:
                // An unknown group name ends the parse through the catch in parse.
                throw new IllegalArgumentException("Unknown item group: " + groupAlias);
        }
    }

    private Item.Type convertItemType(String category) {
        if (!TYPE_MAPPINGS.containsKey(category)) {
            throw new IllegalArgumentException("Unknown item type: " + category);
        }
        return TYPE_MAPPINGS.get(category);
    }

    /**
     * Returns an empty list when the item has no "effects" object. Keys without a mapping are left
     * out, and each factor comes from parseEffectFactor.
     */
    private List<Item.Effect> parseEffects(JSONObject jsonEffects) throws JSONException {
        List<Item.Effect> effects = new ArrayList<Item.Effect>();
        if (jsonEffects != null) {
            for (Iterator<String> iNames = jsonEffects.keys(); iNames.hasNext(); ) {
                String name = iNames.next();
                if (convertItemTarget(name) != null) {
                    Item.Target target = convertItemTarget(name);
                    int factor = parseEffectFactor(jsonEffects, name);
                    effects.add(new Item.Effect(target, factor));
                }
            }
        }
        return effects;
    }

    private int parseEffectFactor(JSONObject jsonEffects, String name) throws JSONException {
        // Integer.MAX_VALUE marks a value that optInt could not read as a number, which sends it
        // to the string branch below.
        int factor = jsonEffects.optInt(name, Integer.MAX_VALUE);
        if (factor == Integer.MAX_VALUE) {
            String s = jsonEffects.getString(name);
            // Drops the last character and parses the rest, e.g. "15%" becomes "15" and then 15.
            // If the rest is not an integer, the NumberFormatException reaches the catch in parse.
            String valueString = s.substring(0, s.length() - 1);
            factor = Integer.parseInt(valueString);
        }
        return factor;
    }

    /**
     * An empty list stands for a missing array, so the item's list fields are never null.
     */
    private List<String> parseStringsArray(JSONArray jsonArray) throws JSONException {
        List<String> strings = new ArrayList<String>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                strings.add(jsonArray.getString(i));
            }
        }
        return strings;
    }

    private List<String> parsePart(JSONArray jsonArray) {
        List<String> strings = new ArrayList<String>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    strings.add(jsonArray.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return strings;
    }

    private Item.Target convertItemTarget(String name) {
        // Returns null for a name with no mapping, which is the signal parseEffects uses to skip
        // that effect.
        return TARGET_MAPPINGS.get(name);
    }
}
