/*
 * Builds an ObjectBox data model for four entities in code and hands the resulting bytes to a new
 * BoxStoreBuilder. buildSchema fills one local ModelBuilder in a fixed order: it sets the
 * last-used id/uid pairs, then for each entity opens an EntityBuilder, gives it its id pair and
 * last property id pair, and adds properties with a name, type code, id/uid pair, raw flags and,
 * for some, an index id pair, before closing it with entityDone. After the last entity it writes a
 * root model table into the builder's FlatBufferBuilder, finishes the buffer and copies the
 * written bytes out. Those bytes seed the returned BoxStoreBuilder, which then gets the four
 * generated entity info objects in the same order the entities were built.
 */
package app.boxstore;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

import com.fentenia.smart.data.objbox.AlarmData_;
import com.fentenia.smart.data.objbox.DeviceData_;
import com.fentenia.smart.data.objbox.GatewayDevice_;
import com.fentenia.smart.data.objbox.SmartDevice_;

import com.google.flatbuffers.FlatBufferBuilder;
import io.objectbox.model.IdUid;

/**
 * Has no fields and only one static method, so nothing produced by one call to buildSchema is kept
 * for a later call.
 */
public class SchemaFactory {
    /**
     * Each call starts a new ModelBuilder, so every call builds and returns a fresh BoxStoreBuilder
     * from new bytes.
     */
    public static BoxStoreBuilder buildSchema() {
        ModelBuilder builder;

        // The ModelBuilder owns the FlatBufferBuilder, reached as fbb, that every entity, property
        // and the final model table are written into. It also holds entityOffsets, which is turned
        // into the model's entity vector once all four entities are closed.
        builder = new ModelBuilder();
        // The last-used id/uid pairs are plain fields that nothing reads until every entity is
        // built. At that point each pair is written as an IdUid struct into the model table. The
        // entities below use ids 4, 1, 3 and 2.
        builder.lastEntityId = 5;
        builder.lastEntityUid = 1009827523275413378L;
        // Index ids are numbered across the whole model rather than per entity: DeviceData takes
        // index ids 1 and 2, and AlarmData takes 4, 5 and 6. This pair is 6 with the same uid
        // given to the index on AlarmData's type property.
        builder.lastIndexId = 6;
        builder.lastIndexUid = 1568529111223753093L;
        // No entity below declares a relation. The pair is still assigned, so reading it back into
        // an Integer before the model table is written gives a non-null value, and a relation
        // struct is added.
        builder.lastRelationId = 0;
        builder.lastRelationUid = 0L;
        // Both variables are reused for every entity and property. Each property call returns a
        // new PropertyBuilder that replaces the previous one held here, so each flags write below
        // applies to the property created just before it.
        ModelBuilder.EntityBuilder entity;
        ModelBuilder.PropertyBuilder property;
        // entity AlarmData
        entity = builder.new EntityBuilder("AlarmData");
        // The int is the entity's id and the long is its uid. The property, index and last-used
        // calls below take the same id-then-uid pair.
        entity.id(4, 2091208002857819991L);
        // Records the entity's last-used property id pair before any property is added.
        // AlarmData's properties below take ids 1 to 5.
        entity.lastPropertyId(6, 5782163114866202338L);
        // property id
        property = entity.property("id", 6);
        property.id(1, 7584414055524004395L);
        // Each explicit flags write in this method follows a checkNotFinished call. The chained
        // string-property calls further down set no flags and make no such call.
        property.checkNotFinished();
        // flags is a raw integer field copied as given. 129 appears only on this property. Each
        // localId property in the other entities gets 1, and most value properties get 4.
        property.flags = 129;

        // property mac
        property = entity.property("mac", 9);
        property.id(2, 6162611788734907815L);
        property.checkNotFinished();
        property.flags = 2048;
        // mac is the only property here that combines flags 2048 with an index. The index id 4
        // follows DeviceData's index ids 1 and 2 in the model-wide numbering.
        property.indexId(4, 1440648407495655110L);
        // property createTime
        property = entity.property("createTime", 6);
        property.id(3, 3696954068285113614L);
        property.checkNotFinished();
        // Flags 12 goes with an indexed property in this method. AlarmData's createTime and type,
        // and DeviceData's deviceId and createTime, each take 12 and an indexId call. data below
        // takes 4 and no index.
        property.flags = 12;
        property.indexId(5, 1971195020779596529L);
        // property data
        property = entity.property("data", 7);
        property.id(4, 4161417982259146352L);
        property.checkNotFinished();
        property.flags = 4;
        // property type
        property = entity.property("type", 5);
        property.id(5, 8633794582739494240L);
        property.checkNotFinished();
        property.flags = 12;
        // This index pair is the same one stored as lastIndexId and lastIndexUid at the top.
        // Changing either place without the other leaves the two records out of step.
        property.indexId(6, 1568529111223753093L);
        // Closes AlarmData before the next EntityBuilder is created. A FlatBuffers builder can
        // have only one table under construction at a time, so entities cannot overlap.
        entity.entityDone();
        // entity DeviceData
        entity = builder.new EntityBuilder("DeviceData");
        entity.id(1, 6318068115307919631L);
        // 24 and its uid are the same pair given to o3Ug, the property with the highest id in
        // DeviceData and the last one added to it.
        entity.lastPropertyId(24, 5399484192611207995L);
        // property localId

        property = entity.property("localId", 6);
        property.id(1, 1590490316542277964L);
        property.checkNotFinished();
        // localId holds property id 1 with flags 1, the same id and flags given to localId in
        // GatewayDevice and SmartDevice. The property named id below is stored under id 21 with
        // flags 4.
        property.flags = 1;

        // property id
        property = entity.property("id", 6);
        property.id(21, 3607678306171548888L);
        property.checkNotFinished();
        property.flags = 4;

        // property deviceId
        property = entity.property("deviceId", 6);
        property.id(2, 1535721025511481833L);
        property.checkNotFinished();
        property.flags = 12;
        // deviceId gets index pair 1 and createTime gets index pair 2. These are the lowest index
        // ids in the model.
        property.indexId(1, 2904249428940722279L);
        // property createTime
        property = entity.property("createTime", 6);
        property.id(3, 4756566535377043478L);
        property.checkNotFinished();
        property.flags = 12;
        property.indexId(2, 5447501760300337864L);
        // property temperature
        property = entity.property("temperature", 7);
        property.id(4, 5484812703871029790L);
        property.checkNotFinished();
        // Every DeviceData reading from temperature through o3Ug below takes type code 7 and flags
        // 4, with no index.
        property.flags = 4;

        // property humidity
        property = entity.property("humidity", 7);
        property.id(5, 4960692312748221293L);
        property.checkNotFinished();
        property.flags = 4;

        // property hchoPpm
        property = entity.property("hchoPpm", 7);
        property.id(6, 7681841541102375736L);
        property.checkNotFinished();
        property.flags = 4;

        // property hchoMg
        property = entity.property("hchoMg", 7);
        property.id(7, 8937688295609652883L);
        property.checkNotFinished();
        property.flags = 4;

        // property co2
        property = entity.property("co2", 7);
        property.id(8, 1077980399944964795L);
        property.checkNotFinished();
        property.flags = 4;

        // property tvocPpm
        property = entity.property("tvocPpm", 7);
        property.id(9, 5999783719873587756L);
        property.checkNotFinished();
        property.flags = 4;

        // property tvocMg
        property = entity.property("tvocMg", 7);
        // Property ids are set explicitly and do not follow call order. tvocMg takes 15 while it
        // sits between tvocPpm (9) and pm25 (11), and no DeviceData property takes id 10.
        property.id(15, 3126916544424301131L);
        property.checkNotFinished();
        property.flags = 4;

        // property pm25
        property = entity.property("pm25", 7);
        property.id(11, 8139480710084853081L);
        property.checkNotFinished();
        property.flags = 4;

        // property pm10
        property = entity.property("pm10", 7);
        property.id(12, 6168286354570785866L);
        property.checkNotFinished();
        property.flags = 4;

        // property light
        property = entity.property("light", 7);
        property.id(13, 8218511490105318693L);
        property.checkNotFinished();
        property.flags = 4;

        // property nh3
        property = entity.property("nh3", 7);
        property.id(14, 2698149014992380580L);
        property.checkNotFinished();
        property.flags = 4;

        // property pressure
        property = entity.property("pressure", 7);
        // pressure takes 16 even though 15 went to tvocMg above. The id sequence resumes here and
        // runs 16 to 20 through tvocPpb.
        property.id(16, 962046084550028779L);
        property.checkNotFinished();
        property.flags = 4;

        // property vocIndex
        property = entity.property("vocIndex", 7);
        property.id(17, 7137610008144451081L);
        property.checkNotFinished();
        property.flags = 4;

        // property vocRaw
        property = entity.property("vocRaw", 7);
        property.id(18, 6536275905085857475L);
        property.checkNotFinished();
        property.flags = 4;

        // property co2Ppm
        property = entity.property("co2Ppm", 7);
        property.id(19, 51745509812234474L);
        property.checkNotFinished();
        property.flags = 4;

        // property tvocPpb
        property = entity.property("tvocPpb", 7);
        property.id(20, 8373241315947735903L);
        property.checkNotFinished();
        property.flags = 4;

        // property uv
        property = entity.property("uv", 7);
        // uv takes 22 because 21 already belongs to the id property near the top of this entity.
        property.id(22, 3659193355190257785L);
        property.checkNotFinished();
        property.flags = 4;

        // property o3Ppm
        property = entity.property("o3Ppm", 7);
        property.id(23, 5710619579128843637L);
        property.checkNotFinished();
        property.flags = 4;

        // property o3Ug
        property = entity.property("o3Ug", 7);
        property.id(24, 5399484192611207995L);
        property.checkNotFinished();
        property.flags = 4;

        // Closes DeviceData after 23 properties, with property ids ranging from 1 to 24.
        entity.entityDone();
        // entity GatewayDevice
        entity = builder.new EntityBuilder("GatewayDevice");
        entity.id(3, 4992523182280742829L);
        // 11 and its uid match the alarm property, the highest property id in GatewayDevice. No
        // property here takes id 8 or 10.
        entity.lastPropertyId(11, 8224359976471282619L);
        // property localId
        property = entity.property("localId", 6);
        property.id(1, 691667243459878980L);
        property.checkNotFinished();
        property.flags = 1;

        // property id
        property = entity.property("id", 5);
        // Here, and again in SmartDevice, the id property is passed type code 5, while
        // DeviceData's id takes 6.
        property.id(2, 2938673386579574970L);
        property.checkNotFinished();
        property.flags = 4;

        // property wifiMac
        entity.property("wifiMac", 9).id(3, 6660576899418570901L);

        // property bleMac
        entity.property("bleMac", 9).id(4, 951213483134853078L);

        // property name
        entity.property("name", 9).id(5, 4495841506298667185L);

        // property alias
        entity.property("alias", 9).id(6, 1093453717219252205L);
        // property online
        property = entity.property("online", 1);
        // The four string properties just before this one are chained calls that set only the id
        // pair. Their flags keep the PropertyBuilder's initial value, and checkNotFinished is not
        // called for them.
        property.id(7, 7483220385711768541L);
        property.checkNotFinished();
        property.flags = 4;

        // property alarm
        property = entity.property("alarm", 1);
        // alarm takes id 11 and deviceType, added after it, takes 9. Because ids are given
        // explicitly, call order need not follow them.
        property.id(11, 8224359976471282619L);
        property.checkNotFinished();
        property.flags = 4;

        // property deviceType
        entity.property("deviceType", 9).id(9, 4066617632884666575L);
        // Closes GatewayDevice. Its last property, deviceType, is another chained call with no
        // flags.
        entity.entityDone();
        // entity SmartDevice
        entity = builder.new EntityBuilder("SmartDevice");
        entity.id(2, 306078513816535354L);
        // 173 and its uid match storageCycle, the property with the highest id in SmartDevice,
        // even though storageCycle is added in the middle of the sequence.
        entity.lastPropertyId(173, 5061985380440685060L);
        // Of the four entities, only SmartDevice sets an entity-level flags value. It is written
        // as a raw field after both id pairs.
        entity.flags = 1;

        // property localId
        property = entity.property("localId", 6);
        property.id(1, 1806532853389982442L);
        property.checkNotFinished();
        property.flags = 1;

        // property id
        property = entity.property("id", 5);
        property.id(2, 6220966737650216111L);
        property.checkNotFinished();
        // As in GatewayDevice, the id property uses code 5 with flags 4. mac, deviceType, alias,
        // name and wifiMac follow as chained string properties with no flags.
        property.flags = 4;

        // property mac
        entity.property("mac", 9).id(5, 2938299879604665030L);

        // property deviceType
        entity.property("deviceType", 9).id(29, 6711664567861921740L);

        // property alias
        entity.property("alias", 9).id(4, 4891666988010218136L);

        // property name
        entity.property("name", 9).id(3, 2540975930066813023L);

        // property wifiMac
        entity.property("wifiMac", 9).id(46, 4148748072243424854L);

        // property power
        property = entity.property("power", 5);
        property.id(8, 4958226945327455281L);
        property.checkNotFinished();
        // power takes code 5 and flags 4, matching the id property rather than the numeric
        // readings below, which use code 7.
        property.flags = 4;

        // property lastBleTime
        property = entity.property("lastBleTime", 6);
        property.id(40, 5909717143768322725L);
        property.checkNotFinished();
        // lastBleTime, lastTime, bleRssi and rssi are the only properties in this method with
        // flags 2, instead of the 4 used on most other SmartDevice properties.
        property.flags = 2;

        // property lastTime
        property = entity.property("lastTime", 6);
        property.id(45, 3241410721403182220L);
        property.checkNotFinished();
        property.flags = 2;

        // property bleRssi
        property = entity.property("bleRssi", 5);
        property.id(41, 4098428561123229072L);
        property.checkNotFinished();
        property.flags = 2;

        // property rssi
        property = entity.property("rssi", 5);
        property.id(44, 6201179736721645482L);
        property.checkNotFinished();
        property.flags = 2;

        // property alarm
        property = entity.property("alarm", 1);
        // Alarm flags take consecutive ids from 87 to 95: this general alarm first, then
        // temperature, humidity, Vpd, hchoPpm, hchoMg, co2, tvocPpm and tvocMg.
        property.id(87, 4716366231754273350L);
        property.checkNotFinished();
        property.flags = 4;

        // property temperature
        property = entity.property("temperature", 7);
        // From here, each measured quantity forms a group. It has a value, then min, max and
        // calibration, all with code 7 and flags 4. Then comes an alarm with code 1 and flags 4,
        // and a chained State string. The Vpd, DewPoint, O2 and Elevation groups start at min and
        // have no value property.
        property.id(6, 5473298188430729814L);
        property.checkNotFinished();
        property.flags = 4;

        // property minTemperature
        property = entity.property("minTemperature", 7);
        property.id(13, 6529136863627878856L);
        property.checkNotFinished();
        property.flags = 4;

        // property maxTemperature
        property = entity.property("maxTemperature", 7);
        property.id(14, 9159348429934532277L);
        property.checkNotFinished();
        property.flags = 4;

        // property calibrationTemperature
        property = entity.property("calibrationTemperature", 7);
        // Ids inside a group are not consecutive. The temperature group uses 6, 13, 14 and 25,
        // takes 88 for its alarm and 32 for its state.
        property.id(25, 9085418347238171759L);
        property.checkNotFinished();
        property.flags = 4;

        // property temperatureAlarm
        property = entity.property("temperatureAlarm", 1);
        property.id(88, 358865974728303011L);
        property.checkNotFinished();
        property.flags = 4;

        // property temperatureState
        entity.property("temperatureState", 9).id(32, 6168979123478268540L);

        // property collectionCycle
        property = entity.property("collectionCycle", 5);
        // collectionCycle and storageCycle take the two highest ids in the entity, 172 and 173.
        // Any new SmartDevice property therefore needs an id above 173, and lastPropertyId must
        // move with it.
        property.id(172, 223298360136657674L);
        property.checkNotFinished();
        property.flags = 4;

        // property storageCycle
        property = entity.property("storageCycle", 5);
        property.id(173, 5061985380440685060L);
        property.checkNotFinished();
        property.flags = 4;

        // property humidity
        property = entity.property("humidity", 7);
        property.id(7, 4210536571013059237L);
        property.checkNotFinished();
        property.flags = 4;

        // property minHumidity
        property = entity.property("minHumidity", 7);
        // The humidity group mirrors temperature's layout: value 7, min 15, max 16, calibration
        // 26, alarm 89 and state 33.
        property.id(15, 7124415226551621334L);
        property.checkNotFinished();
        property.flags = 4;

        // property maxHumidity
        property = entity.property("maxHumidity", 7);
        property.id(16, 5954646637640383632L);
        property.checkNotFinished();
        property.flags = 4;

        // property calibrationHumidity
        property = entity.property("calibrationHumidity", 7);
        property.id(26, 7429070830387814301L);
        property.checkNotFinished();
        property.flags = 4;

        // property humidityAlarm
        property = entity.property("humidityAlarm", 1);
        property.id(89, 7746014056029968299L);
        property.checkNotFinished();
        property.flags = 4;

        // property humidityState
        entity.property("humidityState", 9).id(33, 2380677388377635548L);

        // property minVpd
        property = entity.property("minVpd", 7);
        property.id(54, 1302132830255959L);
        property.checkNotFinished();
        property.flags = 4;

        // property maxVpd
        property = entity.property("maxVpd", 7);
        // The Vpd group takes ids 54, 51 and 53 for min, max and calibration, followed by alarm 90
        // and state 48.
        property.id(51, 655890477716054258L);
        property.checkNotFinished();
        property.flags = 4;

        // property calibrationVpd
        property = entity.property("calibrationVpd", 7);
        property.id(53, 2080840405307752071L);
        property.checkNotFinished();
        property.flags = 4;

        // property vpdAlarm
        property = entity.property("vpdAlarm", 1);
        property.id(90, 2277187522813341278L);
        property.checkNotFinished();
        property.flags = 4;

        // property vpdState
        entity.property("vpdState", 9).id(48, 4543363500608972767L);

        // property minDewPoint
        property = entity.property("minDewPoint", 7);
        // The DewPoint group is the first to use one consecutive run, ids 121 to 125, covering
        // min, max, calibration, alarm and state.
        property.id(121, 8589711638910114450L);
        property.checkNotFinished();
        property.flags = 4;

        // property maxDewPoint
        property = entity.property("maxDewPoint", 7);
        property.id(122, 3811183986225941038L);
        property.checkNotFinished();
        property.flags = 4;

        // property calibrationDewPoint
        property = entity.property("calibrationDewPoint", 7);
        property.id(123, 257612838463615850L);
        property.checkNotFinished();
        property.flags = 4;

        // property dewPointAlarm
        property = entity.property("dewPointAlarm", 1);
        property.id(124, 3001779957677268888L);
        property.checkNotFinished();
        property.flags = 4;

        // property dewPointState
        entity.property("dewPointState", 9).id(125, 3806509576135474003L);

        // property hchoPpm
        property = entity.property("hchoPpm", 7);
        // The hchoPpm group takes 56 to 59 for value, min, max and calibration. Its alarm comes
        // from the 87 to 95 run (91), and its state is 82.
        property.id(56, 7492922682476145253L);
        property.checkNotFinished();
        property.flags = 4;

        // property minHchoPpm
        property = entity.property("minHchoPpm", 7);
        property.id(57, 1929714776558585278L);
        property.checkNotFinished();
        property.flags = 4;

        // property maxHchoPpm
        property = entity.property("maxHchoPpm", 7);
        property.id(58, 5305449239924507547L);
        property.checkNotFinished();
        property.flags = 4;

        // property calibrationHchoPpm
        property = entity.property("calibrationHchoPpm", 7);
        property.id(59, 3859550661279002834L);
        property.checkNotFinished();
        property.flags = 4;

        // property hchoPpmAlarm
        property = entity.property("hchoPpmAlarm", 1);
        property.id(91, 5935187128133171611L);
        property.checkNotFinished();
        property.flags = 4;

        // property hchoPpmState
        entity.property("hchoPpmState", 9).id(82, 4386522484399860707L);

        // property hchoMg
        property = entity.property("hchoMg", 7);
        // The hchoMg group follows the same pattern: 61 to 64, alarm 92, state 83.
        property.id(61, 7620430383247121973L);
        property.checkNotFinished();
        property.flags = 4;

        // property minHchoMg
        property = entity.property("minHchoMg", 7);
        property.id(62, 6562963198557502772L);
        property.checkNotFinished();
        property.flags = 4;

        // property maxHchoMg
        property = entity.property("maxHchoMg", 7);
        property.id(63, 7265959667421716266L);
        property.checkNotFinished();
        property.flags = 4;

        // property calibrationHchoMg
        property = entity.property("calibrationHchoMg", 7);
        property.id(64, 6114326410559906286L);
        property.checkNotFinished();
        property.flags = 4;

        // property hchoMgAlarm
        property = entity.property("hchoMgAlarm", 1);
        property.id(92, 2053317093665763785L);
        property.checkNotFinished();
        property.flags = 4;

        // property hchoMgState
        entity.property("hchoMgState", 9).id(83, 5801945520790267325L);

        // property co2
        property = entity.property("co2", 7);
        // The co2 group uses 66 to 69, alarm 93 and state 84.
        property.id(66, 2730320410087463401L);
        property.checkNotFinished();
        property.flags = 4;

        // property minCo2
        property = entity.property("minCo2", 7);
        property.id(67, 7936780820561358857L);
        property.checkNotFinished();
        property.flags = 4;

        // property maxCo2
        property = entity.property("maxCo2", 7);
        property.id(68, 8345036378967773654L);
        property.checkNotFinished();
        property.flags = 4;

        // property calibrationCo2
        property = entity.property("calibrationCo2", 7);
        property.id(69, 6368153927787065073L);
        property.checkNotFinished();
        property.flags = 4;

        // property co2Alarm
        property = entity.property("co2Alarm", 1);
        property.id(93, 3154963705094396751L);
        property.checkNotFinished();
        property.flags = 4;

        // property co2State
        entity.property("co2State", 9).id(84, 4684510541492186177L);

        // property minO2
        property = entity.property("minO2", 7);
        // The O2 group has no value property and takes the consecutive ids 126 to 130.
        property.id(126, 1242452471769454053L);
        property.checkNotFinished();
        property.flags = 4;

        // property maxO2
        property = entity.property("maxO2", 7);
        property.id(127, 3581270112061966288L);
        property.checkNotFinished();
        property.flags = 4;

        // property calibrationO2
        property = entity.property("calibrationO2", 7);
        property.id(128, 7460417543509649053L);
        property.checkNotFinished();
        property.flags = 4;

        // property o2Alarm
        property = entity.property("o2Alarm", 1);
        property.id(129, 2370678186786117795L);
        property.checkNotFinished();
        property.flags = 4;

        // property o2State
        entity.property("o2State", 9).id(130, 2759952343502985809L);

        // property tvocPpm
        property = entity.property("tvocPpm", 7);
        // The tvocPpm group uses 71 to 74, alarm 94 and state 85. tvocMg below uses 76 to 79,
        // alarm 95 and state 86.
        property.id(71, 4188797520793361422L);
        property.checkNotFinished();
        property.flags = 4;

        // property minTvocPpm
        property = entity.property("minTvocPpm", 7);
        property.id(72, 1924001932709757502L);
        property.checkNotFinished();
        property.flags = 4;

        // property maxTvocPpm
        property = entity.property("maxTvocPpm", 7);
        property.id(73, 7521172443796375154L);
        property.checkNotFinished();
        property.flags = 4;

        // property calibrationTvocPpm
        property = entity.property("calibrationTvocPpm", 7);
        property.id(74, 8054223321979637975L);
        property.checkNotFinished();
        property.flags = 4;

        // property tvocPpmAlarm
        property = entity.property("tvocPpmAlarm", 1);
        property.id(94, 752421623832578575L);
        property.checkNotFinished();
        property.flags = 4;

        // property tvocPpmState
        entity.property("tvocPpmState", 9).id(85, 5045321793407529754L);

        // property tvocMg
        property = entity.property("tvocMg", 7);
        property.id(76, 7659608024872398776L);
        property.checkNotFinished();
        property.flags = 4;

        // property minTvocMg
        property = entity.property("minTvocMg", 7);
        property.id(77, 8626094552750960516L);
        property.checkNotFinished();
        property.flags = 4;

        // property maxTvocMg
        property = entity.property("maxTvocMg", 7);
        property.id(78, 2748840078180745115L);
        property.checkNotFinished();
        property.flags = 4;

        // property calibrationTvocMg
        property = entity.property("calibrationTvocMg", 7);
        property.id(79, 1730590227427648635L);
        property.checkNotFinished();
        property.flags = 4;

        // property tvocMgAlarm
        property = entity.property("tvocMgAlarm", 1);
        property.id(95, 9156791304494171979L);
        property.checkNotFinished();
        property.flags = 4;

        // property tvocMgState
        entity.property("tvocMgState", 9).id(86, 2754787241900216954L);

        // property pm25
        property = entity.property("pm25", 7);
        // From pm25 onward, value, min, max, calibration and alarm take five consecutive ids. pm25
        // uses 96 to 100 and its state is 116.
        property.id(96, 2836197389597640900L);
        property.checkNotFinished();
        property.flags = 4;

        // property minPm25
        property = entity.property("minPm25", 7);
        property.id(97, 873830529926897619L);
        property.checkNotFinished();
        property.flags = 4;

        // property maxPm25
        property = entity.property("maxPm25", 7);
        property.id(98, 5204870022055426781L);
        property.checkNotFinished();
        property.flags = 4;

        // property calibrationPm25
        property = entity.property("calibrationPm25", 7);
        property.id(99, 6416597848608996439L);
        property.checkNotFinished();
        property.flags = 4;

        // property pm25Alarm
        property = entity.property("pm25Alarm", 1);
        property.id(100, 896465857334349548L);
        property.checkNotFinished();
        property.flags = 4;

        // property pm25State
        entity.property("pm25State", 9).id(116, 8007430031757019537L);

        // property pm10
        property = entity.property("pm10", 7);
        // pm10 continues the run with 101 to 105, and its state is 117.
        property.id(101, 5031541423887156712L);
        property.checkNotFinished();
        property.flags = 4;

        // property minPm10
        property = entity.property("minPm10", 7);
        property.id(102, 8480972634310390320L);
        property.checkNotFinished();
        property.flags = 4;

        // property maxPm10
        property = entity.property("maxPm10", 7);
        property.id(103, 361163871905213701L);
        property.checkNotFinished();
        property.flags = 4;

        // property calibrationPm10
        property = entity.property("calibrationPm10", 7);
        property.id(104, 8903800334145132910L);
        property.checkNotFinished();
        property.flags = 4;

        // property pm10Alarm
        property = entity.property("pm10Alarm", 1);
        property.id(105, 2058852155929403527L);
        property.checkNotFinished();
        property.flags = 4;

        // property pm10State
        entity.property("pm10State", 9).id(117, 1550534740649463374L);

        // property light
        property = entity.property("light", 7);
        // light takes 106 to 110, and its state is 118.
        property.id(106, 3385524026281360834L);
        property.checkNotFinished();
        property.flags = 4;

        // property minLight
        property = entity.property("minLight", 7);
        property.id(107, 781970842518893739L);
        property.checkNotFinished();
        property.flags = 4;

        // property maxLight
        property = entity.property("maxLight", 7);
        property.id(108, 5045255555914690463L);
        property.checkNotFinished();
        property.flags = 4;

        // property calibrationLight
        property = entity.property("calibrationLight", 7);
        property.id(109, 5883400617949020284L);
        property.checkNotFinished();
        property.flags = 4;

        // property lightAlarm
        property = entity.property("lightAlarm", 1);
        property.id(110, 4691891119216091447L);
        property.checkNotFinished();
        property.flags = 4;

        // property lightState
        entity.property("lightState", 9).id(118, 5258023948897277456L);

        // property nh3
        property = entity.property("nh3", 7);
        // nh3 takes 111 to 115, and its state is 119. The states for pm25, pm10, light and nh3
        // therefore sit together at 116 to 119.
        property.id(111, 1486880295803242485L);
        property.checkNotFinished();
        property.flags = 4;

        // property minNh3
        property = entity.property("minNh3", 7);
        property.id(112, 1035641267762523986L);
        property.checkNotFinished();
        property.flags = 4;

        // property maxNh3
        property = entity.property("maxNh3", 7);
        property.id(113, 7789435093024697803L);
        property.checkNotFinished();
        property.flags = 4;

        // property calibrationNh3
        property = entity.property("calibrationNh3", 7);
        property.id(114, 3832677250371852158L);
        property.checkNotFinished();
        property.flags = 4;

        // property nh3Alarm
        property = entity.property("nh3Alarm", 1);
        property.id(115, 8904764581198060888L);
        property.checkNotFinished();
        property.flags = 4;

        // property nh3State
        entity.property("nh3State", 9).id(119, 2644334371719350923L);

        // property pressure
        property = entity.property("pressure", 7);
        // From pressure onward, each group's state joins the run too. pressure takes 131 to 136
        // for value, min, max, calibration, alarm and state.
        property.id(131, 7139970265569097386L);
        property.checkNotFinished();
        property.flags = 4;

        // property minPressure
        property = entity.property("minPressure", 7);
        property.id(132, 1556731712106833912L);
        property.checkNotFinished();
        property.flags = 4;

        // property maxPressure
        property = entity.property("maxPressure", 7);
        property.id(133, 7026968538526570730L);
        property.checkNotFinished();
        property.flags = 4;

        // property calibrationPressure
        property = entity.property("calibrationPressure", 7);
        property.id(134, 3743108719870270033L);
        property.checkNotFinished();
        property.flags = 4;

        // property pressureAlarm
        property = entity.property("pressureAlarm", 1);
        property.id(135, 5964194814400197257L);
        property.checkNotFinished();
        property.flags = 4;

        // property pressureState
        entity.property("pressureState", 9).id(136, 4587300092770919546L);

        // property minElevation
        property = entity.property("minElevation", 7);
        // The Elevation group has no value property and takes 137 to 141.
        property.id(137, 1168191906444243563L);
        property.checkNotFinished();
        property.flags = 4;

        // property maxElevation
        property = entity.property("maxElevation", 7);
        property.id(138, 5620972295934335903L);
        property.checkNotFinished();
        property.flags = 4;

        // property calibrationElevation
        property = entity.property("calibrationElevation", 7);
        property.id(139, 3628607056759788529L);
        property.checkNotFinished();
        property.flags = 4;

        // property elevationAlarm
        property = entity.property("elevationAlarm", 1);
        property.id(140, 3953906370641147665L);
        property.checkNotFinished();
        property.flags = 4;

        // property elevationState
        entity.property("elevationState", 9).id(141, 7861197894822630704L);

        // property vocIndex
        property = entity.property("vocIndex", 7);
        // vocIndex takes 142 to 147, in the same six-id layout as pressure.
        property.id(142, 618847040429059947L);
        property.checkNotFinished();
        property.flags = 4;

        // property minVocIndex
        property = entity.property("minVocIndex", 7);
        property.id(143, 192383975006812869L);
        property.checkNotFinished();
        property.flags = 4;

        // property maxVocIndex
        property = entity.property("maxVocIndex", 7);
        property.id(144, 3403110824227056235L);
        property.checkNotFinished();
        property.flags = 4;

        // property calibrationVocIndex
        property = entity.property("calibrationVocIndex", 7);
        property.id(145, 3684847374670414738L);
        property.checkNotFinished();
        property.flags = 4;

        // property vocIndexAlarm
        property = entity.property("vocIndexAlarm", 1);
        property.id(146, 8603790354187992507L);
        property.checkNotFinished();
        property.flags = 4;

        // property vocIndexState
        entity.property("vocIndexState", 9).id(147, 5260482031751091253L);

        // property vocRaw
        property = entity.property("vocRaw", 7);
        // vocRaw continues with 148 to 153.
        property.id(148, 3904607941921019780L);
        property.checkNotFinished();
        property.flags = 4;

        // property minVocRaw
        property = entity.property("minVocRaw", 7);
        property.id(149, 6934310459894615210L);
        property.checkNotFinished();
        property.flags = 4;

        // property maxVocRaw
        property = entity.property("maxVocRaw", 7);
        property.id(150, 1503214824773675655L);
        property.checkNotFinished();
        property.flags = 4;

        // property calibrationVocRaw
        property = entity.property("calibrationVocRaw", 7);
        property.id(151, 7526717724271437957L);
        property.checkNotFinished();
        property.flags = 4;

        // property vocRawAlarm
        property = entity.property("vocRawAlarm", 1);
        property.id(152, 2342109172250408656L);
        property.checkNotFinished();
        property.flags = 4;

        // property vocRawState
        entity.property("vocRawState", 9).id(153, 9080613087064073744L);

        // property uv
        property = entity.property("uv", 7);
        // uv takes 154 to 159.
        property.id(154, 4802861260513442041L);
        property.checkNotFinished();
        property.flags = 4;

        // property minUv
        property = entity.property("minUv", 7);
        property.id(155, 8300359995313873754L);
        property.checkNotFinished();
        property.flags = 4;

        // property maxUv
        property = entity.property("maxUv", 7);
        property.id(156, 9092791531471526709L);
        property.checkNotFinished();
        property.flags = 4;

        // property calibrationUv
        property = entity.property("calibrationUv", 7);
        property.id(157, 5017636167560016691L);
        property.checkNotFinished();
        property.flags = 4;

        // property uvAlarm
        property = entity.property("uvAlarm", 1);
        property.id(158, 3608202609170929447L);
        property.checkNotFinished();
        property.flags = 4;

        // property uvState
        entity.property("uvState", 9).id(159, 6052290150384241722L);

        // property o3Ppm
        property = entity.property("o3Ppm", 7);
        // o3Ppm takes 160 to 165.
        property.id(160, 930795624007602611L);
        property.checkNotFinished();
        property.flags = 4;

        // property minO3Ppm
        property = entity.property("minO3Ppm", 7);
        property.id(161, 197309626800410887L);
        property.checkNotFinished();
        property.flags = 4;

        // property maxO3Ppm
        property = entity.property("maxO3Ppm", 7);
        property.id(162, 4078710204471447691L);
        property.checkNotFinished();
        property.flags = 4;

        // property calibrationO3Ppm
        property = entity.property("calibrationO3Ppm", 7);
        property.id(163, 4597245379700201149L);
        property.checkNotFinished();
        property.flags = 4;

        // property o3PpmAlarm
        property = entity.property("o3PpmAlarm", 1);
        property.id(164, 2928582261279194967L);
        property.checkNotFinished();
        property.flags = 4;

        // property o3PpmState
        entity.property("o3PpmState", 9).id(165, 5219508805509898911L);

        // property o3Ug
        property = entity.property("o3Ug", 7);
        // o3Ug takes 166 to 171, the last run before collectionCycle at 172 and storageCycle at
        // 173.
        property.id(166, 1462677751909562524L);
        property.checkNotFinished();
        property.flags = 4;

        // property minO3Ug
        property = entity.property("minO3Ug", 7);
        property.id(167, 1446737027361218748L);
        property.checkNotFinished();
        property.flags = 4;

        // property maxO3Ug
        property = entity.property("maxO3Ug", 7);
        property.id(168, 3143917519095148811L);
        property.checkNotFinished();
        property.flags = 4;

        // property calibrationO3Ug
        property = entity.property("calibrationO3Ug", 7);
        property.id(169, 1565360014892579094L);
        property.checkNotFinished();
        property.flags = 4;

        // property o3UgAlarm
        property = entity.property("o3UgAlarm", 1);
        property.id(170, 70348931383719326L);
        property.checkNotFinished();
        property.flags = 4;

        // property o3UgState
        entity.property("o3UgState", 9).id(171, 4222544047348732868L);

        // property index
        property = entity.property("index", 5);
        // index is added near the end but holds id 120, just below the DewPoint run that starts at
        // 121.
        property.id(120, 1162290808205723199L);
        property.checkNotFinished();
        property.flags = 4;

        // property isDelete
        property = entity.property("isDelete", 1);
        // isDelete holds the low id 22 and, like the alarm flags, takes code 1 with flags 4.
        property.id(22, 1500178510268045456L);
        property.checkNotFinished();
        property.flags = 4;

        // Closes the last entity. Every entity must be finished here, because the model table
        // below needs the entity vector built from entityOffsets before it can start.
        entity.entityDone();
        
        // model table: name, model version, version, entities and the last used ids
        int modelNameOffset = builder.fbb.createString("default");
        // createVector turns the collected entity offsets into one vector. The entity order in
        // that vector follows the order in which the entities were closed above.
        int descriptionOffset = builder.createVector(builder.entityOffsets);
        // Reserves nine field slots for the model table. This method writes slots 0, 1, 2, 3, 4, 5
        // and 7, so slots 6 and 8 stay absent and read back as their defaults.
        builder.fbb.startTable(9);
        builder.fbb.addOffset(1, modelNameOffset, 0);
        // FlatBuffers omits a scalar equal to the default passed as the last argument unless
        // defaults are forced. Here 2 differs from 0, so slot 0 is written. The cast from 2L
        // yields the int 2.
        builder.fbb.addInt(0, (int) 2L, 0);
        // 1L differs from the default 0L, so slot 2 stores the value 1.
        builder.fbb.addLong(2, 1L, 0L);
        builder.fbb.addOffset(3, descriptionOffset, 0);
        // Each IdUid struct is created inline, inside the open table and right before its
        // addStruct. FlatBuffers requires this for structs, which is the reverse of the rule for
        // strings and vectors above. This pair is entity id 5 with its uid, stored in slot 4.
        Integer entityId = builder.lastEntityId;
        // The slot is left out if the field is null. All three last-used pairs are assigned at the
        // top, so all three branches run.
        if (entityId != null) {
            int entityIdOffset = IdUid.createIdUid(builder.fbb, entityId.intValue(), builder.lastEntityUid);
            builder.fbb.addStruct(4,
                entityIdOffset, 0);
        }
        // Writes the index pair, id 6 and its uid, into slot 5 using the same create-then-add
        // sequence as the entity pair.
        Integer entityId2 = builder.lastIndexId;
        if (entityId2 != null) {
            int entityId2Offset = IdUid.createIdUid(builder.fbb, entityId2.intValue(), builder.lastIndexUid);
            builder.fbb.addStruct(5,
                entityId2Offset, 0);
        }
        // Writes the relation pair into slot 7. Slot 6 is skipped.
        Integer entityId3 = builder.lastRelationId;
        if (entityId3 != null) {
            int entityId3Offset = IdUid.createIdUid(builder.fbb, entityId3.intValue(), builder.lastRelationUid);
            builder.fbb.addStruct(7,
                entityId3Offset, 0);
        }
        // endTable writes the table's vtable and returns the table's offset. That offset becomes
        // the buffer root in the finish call below.
        int model = builder.fbb.endTable();
        int modelOffset = model;

        // finish the buffer with the model table as root
        FlatBufferBuilder fbb = builder.fbb;
        // finish() aligns for the minimum alignment plus the 4-byte root offset, writes the offset
        // to the model table and marks the buffer finished. The builder writes back to front.
        fbb.finish(modelOffset);
        // sizedByteArray copies only the written range, so the unused front of the backing buffer
        // is not part of the model bytes. It needs the finish call on the line above.
        byte[] modelData = builder.fbb.sizedByteArray();

        BoxStoreBuilder model1;
        // The model bytes go to the constructor. The new BoxStoreBuilder does not share the
        // ModelBuilder, which is left behind when the method returns.
        model1 = new BoxStoreBuilder(modelData);
        // Adds the entity info objects in the same order the entities were built: AlarmData,
        // DeviceData, GatewayDevice, then SmartDevice. The class names match the entity names
        // given to the EntityBuilders.
        model1.entityInfoList.add(AlarmData_.__INSTANCE);
        model1.entityInfoList.add(DeviceData_.__INSTANCE);
        model1.entityInfoList.add(GatewayDevice_.__INSTANCE);
        model1.entityInfoList.add(SmartDevice_.__INSTANCE);
        
        // Returns the builder without building a store. Any further configuration and opening of
        // the store are left to the caller.
        return model1;
    }
}
